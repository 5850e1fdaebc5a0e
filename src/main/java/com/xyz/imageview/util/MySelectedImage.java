/*
 * Holds one selected image and its layout state as a Serializable value. The state covers encoded
 * image bytes, two thumbnail byte arrays, background bytes, position, mode, angle, size, a rounded
 * flag, rectangle indexes and a JSON text of extra parameters. Nearly every method reads or writes
 * a single field, and arrays pass in and out by reference, not as copies. The putJSON overloads
 * and putOptJSON keep themeInformationJSON as text: each call parses it, changes one key and
 * writes the whole object back as a string.
 */
package com.xyz.imageview.util;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelectedImage implements Serializable
{
    private byte[] bitmapByte;
    /**
     * Filled by the float constructor; the int constructor leaves circleX and circleY at 0.
     */
    private float circleX;
    private float circleY;
    private int mode;
    private int titleHeight;
    /**
     * Filled by the int constructor; the float constructor leaves x and y at 0.
     */
    private int x;
    private int y;
    /**
     * Starts at -1 rather than 0, and changes only through setModeId.
     */
    private int modeId = -1;
    private int layoutIndex;
    private float angle = 0.0f;
    private float rectProportion = 0.0f;

    private float imageWidth;
    private float imageHeight;
    private byte[] backgroundByteArray;

    private boolean isRounded; //是否圆角
    /**
     * Kept by reference: the setter stores the caller's array and the getter hands out that same
     * array, so edits on either side show in the other.
     */
    private int[][] rectIndexArray;

    /**
     * json参数
     */
    private String themeInformationJSON;

    /**
     * 图片缩略图
     */
    private byte[] thumbnailsByteArray;

    /**
     * 图片缩略图二
     */
    private byte[] thumbnailsByteArray2;

    private boolean isUploading;

    /**
     * Each constructor stores the byte array reference as given, without a copy. Every field the
     * constructor does not set keeps its default until a setter runs.
     */
    public MySelectedImage(byte[] bitmapByte, float circleX, float circleY, int mode, int titleHeight)
    {
        this.bitmapByte = bitmapByte;
        this.circleX = circleX;
        this.circleY = circleY;
        this.mode = mode;
        this.titleHeight = titleHeight;
    }

    public MySelectedImage(byte[] bitmapByte, int x, int y, int mode, int titleHeight)
    {
        this.bitmapByte = bitmapByte;
        this.x = x;
        this.y = y;
        this.mode = mode;
        this.titleHeight = titleHeight;
    }

    /**
     * Dropping the reference lets the image bytes be collected once nothing else holds them, and
     * serialization then writes null for this field.
     */
    public void clearBitmapByte()
    {
        this.bitmapByte = null;
    }

    public void clearThumbnailsByteArray()
    {
        this.thumbnailsByteArray = null;
    }

    public void clearThumbnailsByteArray2()
    {
        this.thumbnailsByteArray2 = null;
    }

    public float getAngle()
    {
        return angle;
    }

    public byte[] getBackgroundByteArray()
    {
        return backgroundByteArray;
    }

    public byte[] getBitmapByte()
    {
        return this.bitmapByte;
    }

    public float getCircleX()
    {
        return this.circleX;
    }

    public float getCircleY()
    {
        return this.circleY;
    }

    public float getImageHeight()
    {
        return imageHeight;
    }

    public float getImageWidth()
    {
        return imageWidth;
    }

    public int getLayoutIndex()
    {
        return layoutIndex;
    }

    public int getMode()
    {
        return this.mode;
    }

    public int getModeId()
    {
        return modeId;
    }

    public int[][] getRectIndexArray()
    {
        return rectIndexArray;
    }

    public float getRectProportion()
    {
        return rectProportion;
    }

    /**
     * This getter has a side effect: a null value is replaced by the empty string, and the field
     * keeps it. A later putJSON call then fails to parse that empty text, prints the stack trace
     * and starts a new object, so the result matches the null case.
     */
    public String getThemeInformationJSON()
    {
        if (null == themeInformationJSON)
        {
            themeInformationJSON="";
        }
        return themeInformationJSON;
    }

    public byte[] getThumbnailsByteArray()
    {
        return thumbnailsByteArray;
    }

    public byte[] getThumbnailsByteArray2()
    {
        return thumbnailsByteArray2;
    }

    public int getTitleHeight()
    {
        return titleHeight;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public boolean isRounded()
    {
        return isRounded;
    }

    public boolean isUploading()
    {
        return isUploading;
    }

    /**
     * Reads the stored text, adds or replaces key, and stores the result. For example, with key
     * "k" and 1.5, the text {"a":1} becomes {"a":1,"k":1.5}, though org.json does not promise any
     * key order.
     */
    public void putJSON(String key, double value)
    {
        JSONObject jsonObject = null;
        if (null != this.themeInformationJSON)
        {
            try
            {
                jsonObject = new JSONObject(this.themeInformationJSON);
            }
            catch (JSONException e)
            {
                // A parse failure discards every key the old text held, so the rewritten text has
                // this key only.
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        }
        else
        {
            jsonObject = new JSONObject();
        }
        try
        {
            // org.json rejects NaN and infinite doubles with a JSONException. The catch below then
            // leaves themeInformationJSON exactly as it was.
            jsonObject.put(key, value);
            this.themeInformationJSON = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the double overload; an int is always a valid JSON number, so put does not
     * reject the value.
     */
    public void putJSON(String key, int value)
    {
        JSONObject jsonObject = null;
        if (null != this.themeInformationJSON)
        {
            try
            {
                jsonObject = new JSONObject(this.themeInformationJSON);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        }
        else
        {
            jsonObject = new JSONObject();
        }
        try
        {
            jsonObject.put(key, value);
            this.themeInformationJSON = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void putJSON(String key, long value)
    {
        JSONObject jsonObject = null;
        if (null != this.themeInformationJSON)
        {
            try
            {
                jsonObject = new JSONObject(this.themeInformationJSON);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        }
        else
        {
            jsonObject = new JSONObject();
        }
        try
        {
            jsonObject.put(key, value);
            this.themeInformationJSON = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Like the other overloads, this one starts a fresh empty object when the stored value is
     * null or cannot be parsed. The old text is then replaced by this single key.
     */
    public void putJSON(String key, Object value)
    {
        // iscreate records whether parsing was skipped or failed, so that the empty object is
        // created in one place below instead of in each branch.
        boolean iscreate = false;
        JSONObject jsonObject = null;
        if (null != this.themeInformationJSON)
        {
            try
            {
                jsonObject = new JSONObject(this.themeInformationJSON);
            }
            catch (JSONException e)
            {
                iscreate = true;
                e.printStackTrace();
            }
        }
        else
        {
            iscreate = true;
        }
        if (iscreate)
        {
            jsonObject = new JSONObject();
        }
        try
        {
            // In org.json, a null value removes key instead of storing it.
            jsonObject.put(key, value);
            this.themeInformationJSON = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void putJSON(String key, boolean value)
    {
        JSONObject jsonObject = null;
        if (null != this.themeInformationJSON)
        {
            try
            {
                jsonObject = new JSONObject(this.themeInformationJSON);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        }
        else
        {
            jsonObject = new JSONObject();
        }
        try
        {
            jsonObject.put(key, value);
            this.themeInformationJSON = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses putOpt, which stores the pair only when both the key and the value are non-null.
     */
    public void putOptJSON(String key, Object value)
    {
        JSONObject jsonObject = null;
        if (null != this.themeInformationJSON)
        {
            try
            {
                jsonObject = new JSONObject(this.themeInformationJSON);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        }
        else
        {
            jsonObject = new JSONObject();
        }
        try
        {
            // Even when putOpt stores nothing, the text is rewritten from the parsed object, so
            // text that failed to parse turns into {}.
            jsonObject.putOpt(key, value);
            this.themeInformationJSON = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setAngle(float angle)
    {
        this.angle = angle;
    }

    public void setBackgroundByteArray(byte[] backgroundByteArray)
    {
        this.backgroundByteArray = backgroundByteArray;
    }

    public void setBitmapByte(byte[] bitmapByte)
    {
        this.bitmapByte = bitmapByte;
    }

    public void setCircleX(float circleX)
    {
        this.circleX = circleX;
    }

    public void setCircleY(float circleY)
    {
        this.circleY = circleY;
    }

    public void setImageHeight(float imageHeight)
    {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(float imageWidth)
    {
        this.imageWidth = imageWidth;
    }

    public void setLayoutIndex(int layoutIndex)
    {
        this.layoutIndex = layoutIndex;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setModeId(int modeId)
    {
        this.modeId = modeId;
    }

    public void setRectIndexArray(int[][] rectIndexArray)
    {
        this.rectIndexArray = rectIndexArray;
    }

    public void setRectProportion(float rectProportion)
    {
        this.rectProportion = rectProportion;
    }

    public void setRounded(boolean isRounded)
    {
        this.isRounded = isRounded;
    }

    /**
     * Takes null or any text as is, with no check that it parses. putJSON copes with bad text by
     * starting over, and getThemeInformationJSON turns null into an empty string.
     */
    public void setThemeInformationJSON(String themeInformationJSON)
    {
        this.themeInformationJSON = themeInformationJSON;
    }

    /**
     * Stores the caller's array itself; clearThumbnailsByteArray releases it again by setting the
     * field to null.
     */
    public void setThumbnailsByteArray(byte[] thumbnailsByteArray)
    {
        this.thumbnailsByteArray = thumbnailsByteArray;
    }

    public void setThumbnailsByteArray2(byte[] thumbnailsByteArray2)
    {
        this.thumbnailsByteArray2 = thumbnailsByteArray2;
    }

    public void setTitleHeight(int titleHeight)
    {
        this.titleHeight = titleHeight;
    }

    public void setUploading(boolean isUploading)
    {
        this.isUploading = isUploading;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public void setY(int y)
    {
        this.y = y;
    }
}
