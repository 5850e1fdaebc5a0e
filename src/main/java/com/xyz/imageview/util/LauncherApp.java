/*
 * Plain bean with no checks; packageName and className together are what a ComponentName or
 * Intent.setClassName needs to start the HOME activity.
 */
package com.xyz.imageview.util;

/**
 * One HOME activity found on the device: its label and the package and class that start it.
 */
public class LauncherApp {
	private String label;
	private String className;
	private String packageName;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
