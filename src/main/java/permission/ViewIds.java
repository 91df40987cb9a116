package permission;

import org.garvivo.android.sunaomemo.R;

/**
 * View IDs of the home-screen widget layouts (LayoutResources.layoutDefault, layoutFirst,
 * layoutSecond, layoutThird). Each value must equal the ID of the view in the built resources.
 */
public abstract class ViewIds {
    /**
     * The background ImageView: it gets the background image, the alpha and the click.
     */
    public static int rootId = R.id.widgetRoot;
    public static int textId = R.id.widgetText;
    public static int imageId = R.id.widgetImage;
    /**
     * The date mark, shown or hidden with the date setting.
     */
    public static int overlayId = R.id.widgetOverlay;
}
