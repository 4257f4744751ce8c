/*
 * A plain mutable holder of fourteen attributes, each with a getter and a setter and no checks, so
 * any value is stored as given. TextStickerView.setTextInfo reads it to size, place, rotate,
 * colour and style the view. getTextInfo writes the view's position and rotation back into the
 * same object before returning it, so a holder sees a later drag only after calling getTextInfo
 * again.
 */
package com.msl.textmodule;

/**
 * The attributes of one text sticker, as TextActivity takes them in and hands them back.
 */
public class TextInfo {
    /**
     * View x and y in px, relative to the parent, as getX and getY give them.
     */
    private float xPos;
    private float yPos;
    /**
     * Applied to the view's layout params only when it already has them.
     */
    private int width;
    /**
     * Also sets the text size to a fifth of the height, so a height of 200 gives 40 px text.
     */
    private int height;
    private String text;
    /**
     * An asset font file name; null or empty means the default typeface.
     */
    private String fontName;
    /**
     * Only the RGB part is used; its alpha byte is replaced by textAlpha.
     */
    private int textColor;
    /**
     * A percentage from 0 to 100 that setTextInfo scales to 0-255, so 50 gives 50*255/100 = 127.
     */
    private int textAlpha;
    private int shadowColor;
    /**
     * Used as the shadow's blur radius in px, and 0 removes the shadow.
     */
    private int shadowProg;
    private String bgDrawable;
    /**
     * Only the RGB part is used; its alpha comes from bgAlpha.
     */
    private int bgColor;
    /**
     * Alpha from 0 to 255, applied as it is.
     */
    private int bgAlpha;
    /**
     * Degrees, as the view's getRotation and setRotation use.
     */
    private float rotation;

    public float getXPos() {
        return xPos;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public float getYPos() {
        return yPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProg() {
        return shadowProg;
    }

    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
