// Stand-in for the component library's Component: what a screen holds and events come from.
package com.google.appinventor.components.runtime;

public interface Component {
}
