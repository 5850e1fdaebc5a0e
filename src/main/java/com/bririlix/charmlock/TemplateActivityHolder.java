/*
 * Holds a TemplateActivity2 reference and marks it as an ImageDataMarker, with no behaviour of its
 * own.
 */
package com.bririlix.charmlock;

final class TemplateActivityHolder
		implements ImageDataMarker
{

    TemplateActivityHolder(TemplateActivity2 templateactivity2)
    {
        activity = templateactivity2;
    }

    final TemplateActivity2 activity;
}
