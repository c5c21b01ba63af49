// Stand-in for MVPArt's GlideImageLoaderStrategy: only the configuration value; nothing loads images through it.
package me.jessyan.art.http.imageloader.glide;

import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {
}
