/*
 * Lists the assignments of the student's class and downloads one when its row is tapped. showJSON
 * parses the reply into ParseAssignment's static arrays. The adapter and download both read those
 * arrays by row position, so index i of fileurl, filename, extension and title must describe the
 * same assignment.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

public class AssignmentFragment extends WebListFragment {

    String title() {
        return "Assignments";
    }

    String method() {
        // The query carries the saved college, class and section, not the student ID.
        return "GetAssignment?" + studentClass();
    }

    void showJSON(String json) {
        ParseAssignment pj = new ParseAssignment(json);
        pj.parseJSON();
        CustomAssignment cl = new CustomAssignment(getActivity(), ParseAssignment.fileurl, ParseAssignment.filename,
                ParseAssignment.extension, ParseAssignment.title);
        listView.setAdapter(cl);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                download(position);
            }
        });
    }

    // downloads the assignment's file into the SD card's download folder
    private void download(int position) {
        // Without a card, a toast is shown and nothing is enqueued.
        if (!new CheckForSDCard().isSDCardPresent()) {
            Toast.makeText(getActivity(), "SD card not found", Toast.LENGTH_LONG).show();
            return;
        }
        // The name is filename and extension joined with no separator, so any dot has to be part
        // of the extension string.
        String name = ParseAssignment.filename[position] + ParseAssignment.extension[position];
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ParseAssignment.fileurl[position]));
        request.setTitle(ParseAssignment.title[position]);
        // The file goes to the public Downloads folder; DownloadManager does the transfer in the
        // background, and the toast below only says the request was queued.
        request.setDestinationUri(Uri.fromFile(file));
        ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(getActivity(), "Downloading " + file.getPath(), Toast.LENGTH_LONG).show();
    }
}
