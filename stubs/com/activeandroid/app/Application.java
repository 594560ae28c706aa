/*
 * Stand-in for the ActiveAndroid library, which no registry here serves: the application base
 * class that the app extends.
 */
package com.activeandroid.app;

public class Application extends android.app.Application
{
}
