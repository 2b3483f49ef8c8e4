/*
 * Checks SuggestionResult against StubServer on port 80 serving a temporary words file. It also
 * checks that SuggestedResultsAdapter shows an added string in its suggestValue row, and that a
 * lookup with no server running gives an empty list.
 */
package com.branebex.ServerRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.branebex.Adapters.SuggestedResultsAdapter;
import com.branebex.smartswitcher.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Against the stand-in suggestion server in stubs/server, which the JVM's hosts file puts at the
 * fixed host on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionResultTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void completionsComeFromTheServerForTheQueryCutToLettersAndDigits() throws Exception {
        Path data = folder.newFile().toPath();
        // Of the four words only switch and switcher start with swit, which is "sw it!" with the
        // space and the ! removed; these two are the expected result.
        Files.writeString(data, "words=switch,switcher,swift,smart\n");
        HttpServer server = StubServer.start(80, data);
        try {
            SuggestionResult suggestions = new SuggestionResult(RuntimeEnvironment.getApplication());
            assertEquals(Arrays.asList("switch", "switcher"), suggestions.getGoogleSuggestions("sw it!"));
        } finally {
            // Stopping in finally frees port 80 even when the assertion fails, so a later test can
            // bind it again.
            server.stop(0);
        }
    }

    @Test
    public void aSuggestionRowShowsItsText() {
        SuggestedResultsAdapter adapter = new SuggestedResultsAdapter(RuntimeEnvironment.getApplication());
        adapter.add("switcher");
        TextView row = adapter.getView(0, null, null).findViewById(R.id.suggestValue);
        assertEquals("switcher", row.getText().toString());
    }

    @Test
    public void aFailedRequestGivesAnEmptyList() {
        // No server is started here, so the request fails and the result must be empty rather than
        // null.
        assertTrue(new SuggestionResult(RuntimeEnvironment.getApplication()).getGoogleSuggestions("swit").isEmpty());
    }
}
