// Stand-in for MVPArt's BaseImageLoaderStrategy: marker for the image loader chosen in the configuration.
package me.jessyan.art.http.imageloader;

public interface BaseImageLoaderStrategy {
}
