/*
 * Reads a UTF-8 text file into a list of lines, draws a random subset of those lines by picking
 * distinct indexes, and writes the most recently drawn subset back out as UTF-8 text. loadItems
 * must run before getRandomList, because getRandomList reads items. save writes whatever
 * getRandomList last returned. subIndexes keeps the indexes already used across calls to
 * getRandomNumberNotDuplicated until getRandomList clears it.
 */
package solrinia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ListManager {


    public List<String> getItems() {
        return items;
    }

    private List<String> items;
    private Set<String> subItems = new HashSet<String>();

    /**
     * Replaces items with a fresh list before reading, so a file that cannot be opened leaves it
     * empty; errors are printed, not thrown.
     */
    public void loadItems(String fileName) {
        items = new ArrayList<String>();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(fileName), "UTF-8");
            BufferedReader rdr = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = rdr.readLine()) != null) {
                items.add(line);
            }
            rdr.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each draw takes an index not yet in subIndexes, so the indexes are distinct. For example,
     * with 5 items and wantedListSize 3, the set holds three lines unless two of the drawn lines
     * have equal text, which the set merges. Clearing subIndexes afterwards lets the next call
     * draw from all items again.
     */
    public Set<String> getRandomList(int wantedListSize) {
        subItems = new HashSet<String>();
        for (int i = 0; i < wantedListSize; i++) {
            subItems.add(items.get(getRandomNumberNotDuplicated(items.size())));
        }
        subIndexes = new ArrayList<Integer>();
        return subItems;
    }


    private List<Integer> subIndexes  = new ArrayList<Integer>();

    /**
     * Retries until it lands on a number in 0..listSize-1 that is not yet recorded, then records
     * it. The record persists across direct calls.
     */
    public int getRandomNumberNotDuplicated(int listSize) {
        int value = -1;
        int newNumber = (int) (Math.random() * listSize);
        while (value == -1) {
            if (!subIndexes.contains(newNumber)) {
                value = newNumber;
                subIndexes.add(value);
            }
            else {
                newNumber = (int) (Math.random() * listSize);
            }
        }
        return value;
    }

    /**
     * Writes the set from the latest getRandomList, one line each ending in a newline; before any
     * draw that set is empty.
     */
    public void save(String fileName) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
            BufferedWriter out = new BufferedWriter(outputStreamWriter);
            for (Iterator<String> iterator = subItems.iterator(); iterator.hasNext(); ) {
                String line = iterator.next();
                out.write(line + "\n");
            }
            out.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

}
