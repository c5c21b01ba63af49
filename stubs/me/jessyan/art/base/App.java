// Stand-in for MVPArt's App: an Application that owns the framework's AppComponent.
package me.jessyan.art.base;

import me.jessyan.art.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
