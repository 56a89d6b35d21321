package com.example.konylivestreamdemo.Camera.ArchieveHelper;

/**
 * A row of cloud recordings in the query callbacks; the local list hands none.
 */
public class CloudPartInfoFileEx {
}
