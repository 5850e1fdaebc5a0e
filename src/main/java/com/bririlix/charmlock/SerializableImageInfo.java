/*
 * Serializable holder for one chosen image, with its encoded bytes, index, mode, name and selected
 * flag, plus plain getters and setters. setBitmapBytes stores the given array itself, so later
 * changes to that array show through getBitmapBytes.
 */
package com.bririlix.charmlock;

import java.io.Serializable;

public final class SerializableImageInfo
  implements Serializable
{
  /**
   * Bitmap data is kept as bytes so that the object can be serialized.
   */
  private byte[] bitmapBytes;
  private int index;
  private int mode;
  private String name;
  private boolean selected;
  
  public final byte[] getBitmapBytes()
  {
    return this.bitmapBytes;
  }
  
  public final int getIndex()
  {
    return this.index;
  }
  
  public final int getMode()
  {
    return this.mode;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final boolean isSelected()
  {
    return this.selected;
  }
  
  public final void setBitmapBytes(byte[] paramArrayOfByte)
  {
    this.bitmapBytes = paramArrayOfByte;
  }
  
  public final void setIndex(int paramInt)
  {
    this.index = paramInt;
  }
  
  public final void setMode(int paramInt)
  {
    this.mode = paramInt;
  }
  
  public final void setName(String paramString)
  {
    this.name = paramString;
  }
  
  public final void setSelected(boolean paramBoolean)
  {
    this.selected = paramBoolean;
  }
}
