package com.iiseeuu.asyncimage;

import android.app.Application;

/** Stand-in for the async-image library's Application base class; it adds nothing to Application. */
public class GDApplication extends Application {
}
