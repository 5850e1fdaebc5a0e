package com.bririlix.charmlock;

import java.io.Serializable;

/**
 * 序列化相关类
 */
public interface ImageDataMarker extends Serializable{
	
}
