// Stand-in for Crittercism's configuration object.
package com.crittercism.app;

public class CrittercismConfig {
}
