/*
 * Describes one text style span: an EffectEnum type, an untyped value such as a size or colour,
 * and a start..end range. It also carries a deletion flag. equals and hashCode treat two spans as
 * the same when type, value and range match, so they can be deduplicated or looked up in
 * hash-based collections.
 */
package com.jalriza.lingxin_app;

import java.util.Objects;

/**
 * 类描述：字体效果
 */
public class FontEffect {
    private EffectEnum type;
    private Object value;
    private int mStart;
    private int mEnd;
    private boolean isDelete;

    public FontEffect(EffectEnum type, Object value, int mStart, int mEnd, boolean isDelete) {
        this.type = type;
        this.value = value;
        this.mStart = mStart;
        this.mEnd = mEnd;
        this.isDelete = isDelete;
    }



    /**
     * This constructor leaves isDelete at its default of false.
     */
    public FontEffect(EffectEnum type, Object value, int mStart, int mEnd) {
        this.type = type;
        this.value = value;
        this.mStart = mStart;
        this.mEnd = mEnd;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public int getStart() {
        return mStart;
    }

    public void setStart(int mStart) {
        this.mStart = mStart;
    }

    public int getEnd() {
        return mEnd;
    }

    public void setEnd(int mEnd) {
        this.mEnd = mEnd;
    }

    public EffectEnum getType() {
        return type;
    }

    public void setType(EffectEnum type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Two effects of type FONT_SIZE with value 12 over 0..5 are equal even if only one is marked
     * deleted.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof FontEffect)){
            return false;
        }
        FontEffect m=(FontEffect) obj;
        // value is compared by content with its own equals.
        // isDelete plays no part in equals or hashCode.
        return Objects.equals(getValue(), m.getValue())&&getType() == m.getType()&&getStart()==m.getStart()&&getEnd()==m.getEnd();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal effects hash alike. Changing
        // type, value, start or end through the setters changes the hash.
        return Objects.hash(getType(),getValue(),getStart(),getEnd());
    }
}
