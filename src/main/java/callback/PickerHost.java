package callback;

import com.rs.photoEditor.imageSelect.model.MediaItem;

import java.util.List;

/**
 * The activity that hosts a picker grid: it receives the items tapped in the grid.
 */
public interface PickerHost {
    void onItemsSelected(List<MediaItem> items);
}
