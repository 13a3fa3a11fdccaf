/*
 * Checks how EyebrowsFactory turns an optional class name into a maker. For createEyebrows a null
 * or empty name gives the bubble maker, while for createEyebrowsAnimator it gives null. A name of
 * the right type gives that class. A name that cannot be loaded, or that implements the other
 * interface, gives null.
 */
package com.mivinor.library;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivinor.library.maker.EyebrowsAnimatorMaker;
import com.mivinor.library.maker.EyebrowsBubbleMaker;
import com.mivinor.library.maker.EyebrowsMaker;

import org.junit.Test;

public class EyebrowsFactoryTest {

    /**
     * The nested classes are public and static, so they can be made from their binary name alone.
     */
    public static class NamedMaker implements EyebrowsMaker {
    }

    public static class NamedAnimator implements EyebrowsAnimatorMaker {
    }

    /**
     * A null Context is enough here; the bubble maker only stores the context it is given.
     */
    private final EyebrowsFactory factory = new EyebrowsFactory(null);

    @Test
    public void makesTheBubbleMakerByDefaultAndANamedMakerByName() {
        assertTrue(factory.createEyebrows(null) instanceof EyebrowsBubbleMaker);
        assertTrue(factory.createEyebrows("") instanceof EyebrowsBubbleMaker);
        assertTrue(factory.createEyebrows(NamedMaker.class.getName()) instanceof NamedMaker);
    }

    @Test
    public void makesNoMakerForANameThatFailsOrNamesAnotherType() {
        assertNull(factory.createEyebrows("no.such.Maker"));
        assertNull(factory.createEyebrows(NamedAnimator.class.getName()));
    }

    @Test
    public void makesAnAnimatorMakerOnlyWhenOneIsNamed() {
        assertNull(factory.createEyebrowsAnimator(null));
        assertNull(factory.createEyebrowsAnimator(""));
        assertTrue(factory.createEyebrowsAnimator(NamedAnimator.class.getName()) instanceof NamedAnimator);
        assertNull(factory.createEyebrowsAnimator(NamedMaker.class.getName()));
    }
}
