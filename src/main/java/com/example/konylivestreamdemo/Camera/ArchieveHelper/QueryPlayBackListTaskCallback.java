/*
 * QueryPlayBackLocalListAsyncTask reports its results through these methods. On success it calls
 * queryLocalSucess; otherwise it calls a local no-data or local exception method, then a general
 * one, then queryTaskOver.
 */
package com.example.konylivestreamdemo.Camera.ArchieveHelper;

import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.util.List;

/**
 * What a recordings query answers, on the UI thread.
 */
public interface QueryPlayBackListTaskCallback {

    void queryCloudSucess(List<CloudPartInfoFileEx> cloudFiles, int cloudCount, List<CloudPartInfoFile> partFiles);

    void queryHasNoData();

    void queryOnlyHasLocalFile();

    void queryOnlyLocalNoData();

    void queryLocalSucess(List<CloudPartInfoFileEx> cloudFiles, int cloudCount, List<CloudPartInfoFile> partFiles);

    /**
     * The local task passes its own type back as updateType, with zero counts and an empty
     * message.
     */
    void queryTaskOver(int updateType, int currentTotalCount, int totalCount, String updateMsg);

    void queryLocalException();

    void queryLocalNoData();

    void queryException();
}
