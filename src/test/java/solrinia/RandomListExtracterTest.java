package solrinia;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assert;
import org.junit.Test;

public class RandomListExtracterTest {

    @Test
    public void fillListsInWindow() {
        Display display = new Display();
        Shell shell = new Shell(display);
        ListManager listManager = new ListManager();
        listManager.loadItems("test/solrinia/list.txt");
        List list = new List(shell, SWT.SINGLE);
        List extractedList = new List(shell, SWT.SINGLE);

        RandomListExtracter.fillTotalList(listManager, list);
        RandomListExtracter.fillExtractedList(listManager, extractedList, 5);
        RandomListExtracter.fillExtractedList(listManager, extractedList, 3);

        Assert.assertEquals(listManager.getItems(), Arrays.asList(list.getItems()));
        Assert.assertEquals(3, extractedList.getItemCount());
        Assert.assertTrue(listManager.getItems().containsAll(Arrays.asList(extractedList.getItems())));
        display.dispose();
    }
}
