/*
 * Shared constants for the playback-list code: player status values, message codes, local-file and
 * query-result codes, a progress ceiling, a zero duration text and the source types. They are
 * plain ints rather than an enum, so callers compare them by value, and the query-result codes are
 * not consecutive.
 */
package com.example.konylivestreamdemo.Camera.ArchieveHelper;

public class RemoteListContant {
	public static final int STATUS_INIT = 0;
	public static final int STATUS_STOP = 1;
	public static final int STATUS_PLAY = 2;
	public static final int STATUS_PAUSE = 3;
	public static final int STATUS_EXIT_PAGE = 4;
	public static final int STATUS_PLAYING = 5;
	public static final int STATUS_DECRYPT = 6;
	
	public static final int MSG_REMOTELIST_CONNECTION_EXCEPTION = 4012;
	public static final int MSG_REMOTELIST_STREAM_TIMEOUT = 6000;
	public static final int MSG_REMOTELIST_UI_UPDATE = 5000;
	
	public static final int PROGRESS_MAX_VALUE = 1000;
	public static final int HAS_LOCAL = 0;
	public static final int NO_LOCAL = 1;
	public static final int EXCEPTION_LOCAL = 2;

	public static final int QUERY_CLOUD_SUCCESSFUL_NOLOACL = 1;
	public static final int QUERY_CLOUD_SUCCESSFUL_HASLOCAL = 11;
	public static final int QUERY_CLOUD_SUCCESSFUL_LOCAL_EX = 12;
	public static final int QUERY_LOCAL_SUCCESSFUL = 4;
	public static final int QUERY_NO_DATA = 2;
	public static final int QUERY_EXCEPTION = 10000;
	public static final int QUERY_ONLY_LOCAL = 3;

	/**
	 * Zero duration in hours:minutes:seconds form.
	 */
	public static final String VIDEO_DUAR_BEGIN_INIT = "00:00:00";

	/**
	 * ArchieveFiles passes TYPE_LOCAL when it builds the local list query task.
	 */
	public static final int TYPE_CLOUD = 0;
	public static final int TYPE_LOCAL = 1;
}
