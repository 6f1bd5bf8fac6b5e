/*
 * JUnit 4 tests for ListManager. Before each test, setup loads a fixed list file from the test
 * folder and records its line count in totalSize. The tests check loading, the size and coverage
 * of random draws, index uniqueness, a 2000-line draw on a small-stack thread, and a
 * save-then-reload round trip.
 */
package solrinia;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SelecterTest {
    ListManager manager;
    int totalSize;
    @Before
    public void setup() {
        manager = new ListManager();
        manager.loadItems("test/solrinia/list.txt");
        totalSize = manager.getItems().size();
    }

    @Test
    public void listManager() {
        List<String> items = manager.getItems();
        Assert.assertNotNull(items);
        Assert.assertTrue(items.contains("Desprado - Eagles"));
    }

    @Test
    public void extractRandomList() {
        int listSize = 2;
        Set<String> items = manager.getRandomList(listSize);
        Assert.assertTrue(items.size() == 2);
    }

    @Test
    public void extractFromWholeList() {
        Set<String> drawn = new HashSet<String>();
        // Two hundred single-line draws are expected to hit every line at least once; each call
        // clears subIndexes, so the draws are independent.
        for (int i = 0; i < 200; i++) {
            drawn.addAll(manager.getRandomList(1));
        }
        Assert.assertEquals(totalSize, drawn.size());
    }

    @Test
    public void extractAllOfLongList() throws Exception {
        File file = File.createTempFile("list", ".txt");
        file.deleteOnExit();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            lines.append(i).append('\n');
        }
        Files.writeString(file.toPath(), lines);
        manager.loadItems(file.getPath());
        // The one-element array lets the lambda pass the drawn size back to the test thread, and
        // join waits for it; 1 << 17 gives a stack of 131072 bytes.
        int[] drawn = new int[1];
        // a small stack, so that a draw which recurses once for each repeated number overflows it
        Thread thread = new Thread(null, () -> drawn[0] = manager.getRandomList(2000).size(), "extract", 1 << 17);
        thread.start();
        thread.join();
        Assert.assertEquals(2000, drawn[0]);
    }

    @Test
    public void testHashCode() {
        // Checks that HashSet keeps one copy of equal strings, which is what merges repeated lines
        // in a draw.
        Set<String> stringSet = new HashSet<String>();
        stringSet.add("a");
        stringSet.add("a");
        Assert.assertEquals(1, stringSet.size());
    }

    @Test
    public void getRandomNumberNotDuplicated() {
        Set<Integer> numbers = new HashSet<Integer>();
        int totalListSize = manager.getItems().size();

        // Calling getRandomNumberNotDuplicated directly keeps the used indexes between calls, so
        // totalListSize calls yield each index exactly once.
        for (int i = 0; i < totalListSize; i++) {
            int number = manager.getRandomNumberNotDuplicated(totalListSize);
            numbers.add(number);
        }

        Assert.assertEquals(numbers.size(), totalListSize);
    }

    @Test
    public void saveNewListToTextFile() {
        int wantedListSize = totalSize;
        Set<String> items = manager.getRandomList(wantedListSize);
        Assert.assertEquals(wantedListSize, items.size());

        // The saved file is read back and must have one line per drawn item, which holds only when
        // the source list has no repeated lines.
        String saveFileName = "test/solrinia/extractedList.txt";
        manager.save(saveFileName);
        Assert.assertNotNull(new File(saveFileName));

        manager = new ListManager();
        manager.loadItems(saveFileName);
        Assert.assertEquals(wantedListSize, manager.getItems().size());

    }

}
