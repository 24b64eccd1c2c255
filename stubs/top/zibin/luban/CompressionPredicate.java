// Stand-in for Luban (top.zibin.luban), which is not served here, written from the app's calls.
package top.zibin.luban;

/** Decides per source path whether an image is compressed (true) or passed through (false). */
public interface CompressionPredicate {
    boolean apply(String path);
}
