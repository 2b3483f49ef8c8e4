/*
 * Plain JUnit checks, with no Robolectric runner, of the search and translate URL builders. Spaces
 * in the query become +, Google suggest adds client=firefox and hl=fr, translate puts the source
 * and target codes before the text, and Wikipedia joins words with underscores.
 */
package com.branebex.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatURLUtilsTest {

    @Test
    public void eachProvidersUrlIsBuiltFromTheQuery() {
        assertEquals("https://www.google.com/#q=smart+switcher", FormatURLUtils.google("smart switcher"));
        assertEquals("http://suggestqueries.google.com/complete/search?q=smart+switcher&client=firefox&hl=fr",
                FormatURLUtils.googleSuggest("smart switcher"));
        assertEquals("https://translate.google.com/#en/fr/good+day", FormatURLUtils.googleTranslate("good day", "en", "fr"));
        assertEquals("http://www.bing.com/search?q=smart+switcher", FormatURLUtils.bing("smart switcher"));
        assertEquals("http://search.yahoo.com/search?p=smart+switcher", FormatURLUtils.yahoo("smart switcher"));
        assertEquals("http://www.ask.com/web?q=smart+switcher", FormatURLUtils.ask("smart switcher"));
        assertEquals("http://search.aol.com/aol/search?q=smart+switcher", FormatURLUtils.aol("smart switcher"));
        assertEquals("https://www.youtube.com/results?search_query=smart+switcher", FormatURLUtils.youTube("smart switcher"));
    }

    @Test
    public void wikipediaJoinsWordsWithUnderscores() {
        assertEquals("http://en.wikipedia.org/wiki/New_York_City", FormatURLUtils.wikipedia("New York City"));
    }

    @Test
    public void reservedCharactersStayInTheQuery() {
        // Reserved characters are percent-encoded rather than dropped: & becomes %26, # becomes
        // %23 and each + becomes %2B, while spaces still become +.
        assertEquals("https://www.google.com/#q=rock+%26+roll+%231+c%2B%2B", FormatURLUtils.google("rock & roll #1 c++"));
    }

    @Test
    public void englishGoesIntoTheTranslateUrlAsItsTwoLetterCode() {
        // The constants must give the same URL as the literal en and fr codes used in the first
        // test.
        assertEquals("https://translate.google.com/#en/fr/good+day",
                FormatURLUtils.googleTranslate("good day", LanguageCodes.ENGLISH, LanguageCodes.FRENCH));
    }
}
