// Stand-in for MVPArt's IModel: a repository, released by its presenter.
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
