package com.mivinor.library.maker;

/**
 * What EyebrowsFactory.createEyebrows returns; a class named to the factory must implement it.
 */
public interface EyebrowsMaker {
}
