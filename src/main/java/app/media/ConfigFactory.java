/*
 * Builds the default option set for a camera use case of a given capture type and capture mode,
 * and returns it as an immutable config. createConfig fills one mutable config with an empty
 * default session config and an empty default request config. Each of these carries a template
 * number picked from the capture type's ordinal and the mode. It then adds the provider, a request
 * adapter, the preview size for previews, the display's target rotation and, for video and stream
 * sharing, the recording flag. Device and display data come from the DisplayInfoManager instance
 * fetched in the constructor.
 */
package app.media;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import cameraconfig.CaptureType;
import cameraconfig.Config;
import cameraconfig.ConfigOption;
import cameraconfig.ConfigSource;
import cameraconfig.ImageOutputOptions;
import cameraconfig.ImmutableConfig;
import cameraconfig.MutableConfig;
import cameraconfig.MutableTagBundle;
import cameraconfig.RangeDefaults;
import cameraconfig.RequestConfig;
import cameraconfig.SessionConfig;
import cameraconfig.TagBundle;
import cameraconfig.UseCaseConfig;

public final class ConfigFactory implements ConfigSource
{
    /**
     * Obtained once per factory through getInstance; supplies the preview size and the display
     * whose rotation goes into every config.
     */
    public final DisplayInfoManager cameraInfo;

    public ConfigFactory(final Context context) {
        this.cameraInfo = DisplayInfoManager.getInstance(context);
    }

    @Override
    public final Config createConfig(final CaptureType captureType, int captureMode) {
        final MutableConfig options = MutableConfig.create();
        final LinkedHashSet set = new LinkedHashSet();
        final HashSet set2 = new HashSet();
        final MutableConfig requestOptions = MutableConfig.create();
        final Range frameRange = RangeDefaults.UNSPECIFIED;
        final ArrayList list = new ArrayList();
        final TagBundle tagBundle = MutableTagBundle.create();
        final ArrayList list2 = new ArrayList();
        final ArrayList list3 = new ArrayList();
        final ArrayList list4 = new ArrayList();
        final ArrayList list5 = new ArrayList();
        // The template type follows the capture type's ordinal and, for the first type, the capture mode.
        final int ordinal = captureType.ordinal();
        // For example, ordinal 3 gives template 3, ordinal 0 with mode 2 gives 5, and ordinal 0
        // with any other mode, or any other ordinal, gives 1.
        int template;
        if (ordinal != 0) {
            if (ordinal == 3) {
                template = 3;
            }
            else {
                template = 1;
            }
        }
        else if (captureMode == 2) {
            template = 5;
        }
        else {
            template = 1;
        }
        final ConfigOption sessionKey = UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG;
        final Object defaultKey = RequestConfig.DEFAULT_KEY;
        final TagBundle emptyTags = TagBundle.EMPTY;
        // The tags of the fresh bundle are copied entry by entry into a new ArrayMap, so the
        // request config gets its own TagBundle map.
        final ArrayMap map = new ArrayMap();
        final Map tags = tagBundle.tags;
        for (String s : (Set<String>) tags.keySet()) {
            map.put(s, tags.get(s));
        }
        // The session config is built from copies of still-empty collections; only its nested
        // request config varies, and only by template.
        options.put(sessionKey, new SessionConfig(
        		new ArrayList(set), 
        		new ArrayList(list2), 
        		new ArrayList(list3), 
        		new ArrayList(list5), 
        		new ArrayList(list4), 
        		new RequestConfig(
        				new ArrayList(set2), 
        				ImmutableConfig.from(requestOptions), 
        				template, 
        				frameRange, 
        				0, 
        				0, 
        				new ArrayList(list), 
        				false, 
        				new TagBundle(map), 
        				null
        		), 
        		null
        ));
        options.put(UseCaseConfig.OPTION_CONFIG_PROVIDER, DefaultConfigProvider.INSTANCE);
        final HashSet set3 = new HashSet();
        final MutableConfig requestOptions2 = MutableConfig.create();
        final Range frameRange2 = RangeDefaults.UNSPECIFIED;
        final ArrayList list6 = new ArrayList();
        final TagBundle tagBundle2 = MutableTagBundle.create();
        final int ordinal2 = captureType.ordinal();
        // Same choice as above except that ordinal 0 with a mode other than 2 gives 2 here instead
        // of 1. For example, ordinal 0 and mode 0 give template 1 for the session config but 2 for
        // the default request config.
        final int template2 = ordinal2 != 0 ? (ordinal2 != 3 ? 1 : 3) : (captureMode != 2 ? 2 : 5);
        final ConfigOption requestKey = UseCaseConfig.OPTION_DEFAULT_REQUEST_CONFIG;
        final TagBundle emptyTags2 = TagBundle.EMPTY;
        final ArrayMap map2 = new ArrayMap();
        final Map tags2 = tagBundle2.tags;
        for (String s : (Set<String>) tags2.keySet()) {
            map2.put(s, tags2.get(s));
        }
        options.put(requestKey, new RequestConfig(
        		new ArrayList(set3), 
        		ImmutableConfig.from(requestOptions2), 
        		template2, 
        		frameRange2, 
        		0, 
        		0, 
        		new ArrayList(list6), 
        		false, 
        		new TagBundle(map2), 
        		null
        ));
        // Image capture gets its own adapter instance; every other type shares the default one.
        options.put(UseCaseConfig.OPTION_REQUEST_ADAPTER, (captureType == CaptureType.IMAGE_CAPTURE) ? ImageCaptureRequestAdapter.INSTANCE : DefaultRequestAdapter.INSTANCE);
        if (captureType == CaptureType.PREVIEW) {
            final Size previewSize = this.cameraInfo.getPreviewSize();
            options.put(ImageOutputOptions.OPTION_PREVIEW_SIZE, previewSize);
        }
        // Rotation is read on each call, so a config carries the display orientation at the moment
        // it was created.
        final int rotation = this.cameraInfo.getDisplay(true).getRotation();
        options.put(ImageOutputOptions.OPTION_TARGET_ROTATION, rotation);
        if (captureType == CaptureType.VIDEO_CAPTURE || captureType == CaptureType.STREAM_SHARING) {
            options.put(UseCaseConfig.OPTION_RECORDING_FLAG, Boolean.TRUE);
        }
        // The mutable builder is turned into an immutable config before it leaves the method.
        return ImmutableConfig.from(options);
    }
}
