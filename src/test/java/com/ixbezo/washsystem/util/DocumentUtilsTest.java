/*
 * Checks how a shared attachment's URL becomes a saved file name and a MIME type. The name is
 * taken from the URL and cleaned, and the type is guessed from that cleaned name.
 */
package com.ixbezo.washsystem.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentUtilsTest {

    /** The name and type a message attachment is saved and opened under, as handleSharedFile derives them. */
    private static String[] saveAs(String url) {
        String name = DocumentUtils.cleanFileName(DocumentUtils.getFileNameFromUrl(url));
        return new String[]{name, DocumentUtils.guessMimeType(name)};
    }

    @Test
    public void attachmentIsSavedUnderItsDecodedNameAndOpenedByItsType() {
        // The percent-encoded name is decoded, the ?v=2 query is dropped, and the space before
        // .pdf is removed.
        String[] report = saveAs("https://files.example/upload/%E6%8A%A5%E8%A1%A8%20.pdf?v=2");
        assertEquals("报表.pdf", report[0]);
        assertEquals("application/pdf", report[1]);

        String[] sheet = saveAs("https://files.example/upload/wages.xlsx");
        assertEquals("wages.xlsx", sheet[0]);
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", sheet[1]);
        // The xlsx extension maps to the OpenXML spreadsheet type, which isOfficeMimeType accepts.
        assertTrue(DocumentUtils.isOfficeMimeType(sheet[1]));

        String[] unknown = saveAs("https://files.example/upload/notes");
        // A name without an extension is given .tmp and the generic binary type.
        assertEquals("notes.tmp", unknown[0]);
        assertEquals("application/octet-stream", unknown[1]);
    }
}
