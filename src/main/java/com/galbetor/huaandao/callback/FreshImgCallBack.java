package com.galbetor.huaandao.callback;

/**
 * What the image grids ask of the screen that shows them.
 */
public interface FreshImgCallBack {

    /**
     * position is the index of the image in the grid.
     */
    void previewImg(int position);

    void updateGvImgShow(int position);

    void openGallery();

    void addCom(int position);
}
