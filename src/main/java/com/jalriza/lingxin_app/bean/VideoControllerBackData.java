/*
 * Holds a list of ScreenBackData records, each with eight String picture settings (brightness,
 * contrast, definition, hue, saturability and red, green and blue offsets) and no parsing or range
 * checks. The list field is named content, but its accessors are getScreenBackData and
 * setScreenBackData, which store and return the same reference.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class VideoControllerBackData {
   /**
    * The field has no private modifier, so code in the same package can read or replace content
    * directly without going through the accessors.
    */
   List<ScreenBackData>content;

    public List<ScreenBackData> getScreenBackData() {
        return content;
    }

    public void setScreenBackData(List<ScreenBackData> content) {
        this.content = content;
    }

    /**
     * ScreenBackData is a non-static inner class, so creating one with new needs an enclosing
     * VideoControllerBackData instance, as in outer.new ScreenBackData(). Its fields are
     * package-private like content.
     */
    public class ScreenBackData {
        String brightness;
        String contrast;
        String definition;
        String hue;
        String saturability;
        String redOffset;
        String greenOffset;
        String blueOffset;

        public String getBrightness() {
            return brightness;
        }

        public void setBrightness(String brightness) {
            this.brightness = brightness;
        }

        public String getContrast() {
            return contrast;
        }

        public void setContrast(String contrast) {
            this.contrast = contrast;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getHue() {
            return hue;
        }

        public void setHue(String hue) {
            this.hue = hue;
        }

        public String getSaturability() {
            return saturability;
        }

        public void setSaturability(String saturability) {
            this.saturability = saturability;
        }

        public String getRedOffset() {
            return redOffset;
        }

        public void setRedOffset(String redOffset) {
            this.redOffset = redOffset;
        }

        public String getGreenOffset() {
            return greenOffset;
        }

        public void setGreenOffset(String greenOffset) {
            this.greenOffset = greenOffset;
        }

        public String getBlueOffset() {
            return blueOffset;
        }

        public void setBlueOffset(String blueOffset) {
            this.blueOffset = blueOffset;
        }
    }
}
