/*
 * Checks the list screens against the test service: library, attendance, books issued with its
 * weekly and semester buttons, assignment download, and the timetable for a second student. Each
 * test signs in, opens a screen from its menu id, and reads the adapter's rows through getView.
 */
package com.fenreren.asia.mymitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ListScreensTest extends TestSupport {

    @Test
    public void libraryShowsTheCollegesBooks() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView books = open(main, R.id.menu_library);

        assertEquals("Library", main.getSupportActionBar().getTitle());
        // The library list has three books, and row 0's fields are checked one by one.
        assertEquals(3, books.getAdapter().getCount());
        View row = books.getAdapter().getView(0, null, books);
        assertEquals("Database System Concepts", text(row, R.id.txtBookname));
        assertEquals("Silberschatz", text(row, R.id.txtAuthor));
        assertEquals("McGraw Hill", text(row, R.id.txtpublication));
        assertEquals("6", text(row, R.id.txtqty));
    }

    @Test
    public void attendanceShowsEachSubjectAndLectureType() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView attendance = open(main, R.id.menu_attendance);

        // Row 1 has 11 present and 1 absent out of 12, so the three counts shown must agree.
        assertEquals(3, attendance.getAdapter().getCount());
        View row = attendance.getAdapter().getView(1, null, attendance);
        assertEquals("Database Systems", text(row, R.id.txtsubject));
        assertEquals("Practical", text(row, R.id.txtlectype));
        assertEquals("11", text(row, R.id.txtpresent));
        assertEquals("1", text(row, R.id.txtabsent));
        assertEquals("12", text(row, R.id.txttotlect));
    }

    @Test
    public void booksIssuedShowsWeeklyOrSemesterBooksAndThoseNotReturned() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView books = open(main, R.id.menu_booksissued);

        // Row 0 was returned and hides the not-returned label; row 1 was not returned, shows the
        // label and a due of 50.
        assertEquals(2, books.getAdapter().getCount());
        View returned = books.getAdapter().getView(0, null, books);
        assertEquals("2026-12-07", text(returned, R.id.txtactualrtdt));
        assertEquals(View.GONE, returned.findViewById(R.id.txtbooknotreturned).getVisibility());
        View notReturned = books.getAdapter().getView(1, null, books);
        assertEquals("50", text(notReturned, R.id.txtdue));
        assertEquals(View.VISIBLE, notReturned.findViewById(R.id.txtbooknotreturned).getVisibility());

        // The semester button parses the same reply again and replaces the adapter, so the checks
        // below use the new adapter and see one row.
        screen(main).getView().findViewById(R.id.btnsemester).performClick();
        assertEquals(1, books.getAdapter().getCount());
        assertEquals("Operating System Concepts", text(books.getAdapter().getView(0, null, books), R.id.txtbookname));
    }

    @Test
    public void assignmentDownloadsOnlyWhereACardIsMounted() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView assignments = open(main, R.id.menu_assignment);
        assertEquals(1, assignments.getAdapter().getCount());
        assertEquals(" DBMS assignment 1: normal forms", text(assignments.getAdapter().getView(0, null, assignments), R.id.txttitle));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));

        // With storage reported as removed, a tap must only show the toast and enqueue no
        // download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assignments.performItemClick(null, 0, 0);
        assertEquals("SD card not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assignments.performItemClick(null, 0, 0);
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // The source comes from the reply's file URL, and the destination is the Download folder
        // with the file name and extension joined.
        assertEquals("http://127.0.0.1:6262/files/DBMS-Assignment1.txt", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/DBMS-Assignment1.txt"));
    }

    @Test
    public void timetableShowsTheStudentsClass() {
        // Uses a second student, so the timetable query carries that student's saved class values.
        MainActivity main = signIn("S2002", "beta456");
        ListView timetable = open(main, R.id.menu_timetable);

        assertEquals(1, timetable.getAdapter().getCount());
        View row = timetable.getAdapter().getView(0, null, timetable);
        assertEquals("Monday", text(row, R.id.txtday));
        assertEquals("11:00", text(row, R.id.txttime));
        assertEquals("Financial Accounting", text(row, R.id.txtsubject));
    }
}
