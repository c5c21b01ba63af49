// Stand-in for MVPArt's IPresenter: the presenter of a BaseActivity or BaseFragment.
package me.jessyan.art.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
