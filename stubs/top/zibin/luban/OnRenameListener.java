// Stand-in for Luban (top.zibin.luban), which is not served here, written from the app's calls.
package top.zibin.luban;

/** Names a compressed image: gets the source path, returns the file name in the target folder. */
public interface OnRenameListener {
    String rename(String filePath);
}
