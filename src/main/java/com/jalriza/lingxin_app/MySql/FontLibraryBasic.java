package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One font offered in the text editor.
 */
@Table(name = "font_library_basic")
public class FontLibraryBasic {
    /**
     * Set by hand: 1 is the default face, 2 to 4 the fonts shipped in assets.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "font")
    private String font;
    /**
     * Null for the default face.
     */
    @Column(name = "fontPath")
    private String fontPath;
    /**
     * True when the font file is on the device.
     */
    @Column(name = "download")
    private boolean download;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
