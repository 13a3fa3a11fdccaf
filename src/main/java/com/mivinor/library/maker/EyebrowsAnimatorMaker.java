package com.mivinor.library.maker;

/**
 * What EyebrowsFactory.createEyebrowsAnimator returns; a class named to the factory must
 * implement it.
 */
public interface EyebrowsAnimatorMaker {
}
