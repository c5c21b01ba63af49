// Stand-in for MVPArt's BasePresenter: holds the model and releases it on destroy.
package me.jessyan.art.mvp;

public class BasePresenter<M extends IModel> implements IPresenter {
    protected final String TAG = getClass().getSimpleName();
    protected M mModel;

    public BasePresenter() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
    }
}
