/*
 * A single mutable holder that plays several unrelated roles, chosen by the constructor used: a
 * listener list that hands load events to per-listener handlers, a frame seeker that scans peeked
 * bytes for a two-byte frame marker, a stack-trace length limiter, a position-keyed span map with
 * a moving lookup cursor, a growable path stack rendered as a $-rooted string, and a complex color
 * (gradient shader or state-dependent color list) inflated from an XML resource. All roles reuse
 * the same four fields, so methods cast data and extra to their role's types and reinterpret
 * index. Calling a method on a holder built for a different role can therefore fail with a
 * ClassCastException. createFromXml builds the color role by dispatching on the root tag.
 */
package app.media;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParserException;

import assertions.Conditions;
import color.ColorStateLists;
import descriptors.DescriptorKind;
import descriptors.TypeDescriptor;
import errors.InputBufferException;
import errors.InputDataException;
import errors.InputFormatException;
import errors.InputReadException;
import errors.InputSourceException;
import errors.InputStateException;
import extractor.FrameSeeker;
import extractor.PeekableInput;
import extractor.SampleNumberHolder;
import extractor.SeekResult;
import extractor.StreamInfo;
import factory.PoolItemFactory;
import gradient.ColorStops;
import json.PathMarker;
import keys.KeyEntry;
import kotlin.jvm.internal.Intrinsics;
import lookup.ViewModelLookup;
import pool.ObjectPools;
import prefs.PreferenceAccess;
import source.ListenerEntry;
import source.LoadData;
import source.LoadEventTask;
import source.LoadInfo;
import source.PeriodId;
import source.SourceEventListener;
import source.SpanValue;
import spans.RemovedValueConsumer;
import stacktrace.StackTraceTrimmer;
import state.SharedState;
import styleable.Styleables;
import trim.TraceShortener;
import util.HandlerUtil;
import util.ParsableBytes;
import util.ValueConsumer;

/**
 * The constructor used fixes what data, extra and index hold; the type value itself is read only
 * by toString.
 */
public final class TypedHolder implements FrameSeeker, StackTraceTrimmer
{
    /**
     * Only toString branches on this: 12 renders the path stack and 13 prints extra and index as
     * "extra:index".
     */
    public int type;
    public Object data;
    public Object extra;
    /**
     * Overloaded int: the expected frame marker for the seeker, the lookup cursor for the span
     * map, the top slot of the path stack, the length limit for stack traces, and the current
     * color for a color list.
     */
    public int index;

    public TypedHolder(int type) {
        this.type = type;
        if (type != 12) {
            // Every id other than 12 becomes an empty listener list of type 7.
            this.type = 7;
            this.extra = new CopyOnWriteArrayList();
            this.index = 0;
            this.data = null;
        } else {
            // Starts with room for 8 path slots, and -1 marks a slot with no list or element
            // index. An index of -1 means the stack is empty, so buildPath then loops zero times
            // and returns just "$".
            Object[] objectArr = new Object[8];
            int[] iArr = new int[8];
            Arrays.fill(iArr, -1);
            this.data = objectArr;
            this.extra = iArr;
            this.index = -1;
        }
    }

    /**
     * Stores all four values as given; createFromXml uses this with type 1 for both gradient and
     * selector results.
     */
    public TypedHolder(Object data, Object extra, int index, int type) {
        this.type = type;
        this.data = data;
        this.extra = extra;
        this.index = index;
    }

    /**
     * Keeps the given list itself, so listeners added to it later are seen by the notify methods.
     */
    public TypedHolder(CopyOnWriteArrayList listeners, int index, PeriodId periodId) {
        this.type = 7;
        this.extra = listeners;
        this.index = index;
        this.data = periodId;
    }

    /**
     * Seeker role: index is the 16-bit value a frame must start with, and extra is the holder
     * whose sampleNumber findFramePosition returns after a header check passes.
     */
    public TypedHolder(int index, StreamInfo streamInfo) {
        this.type = 5;
        this.data = streamInfo;
        this.index = index;
        this.extra = new SampleNumberHolder();
    }

    /**
     * Same as the (int, StreamInfo) constructor with the arguments in the other order.
     */
    public TypedHolder(StreamInfo streamInfo, int index) {
        this(index, streamInfo);
    }

    public TypedHolder(Object data, int index,Serializable extra, int type) {
        this.type = type;
        this.data = data;
        this.index=index;
        this.extra = extra;
    }

    /**
     * The pool factory receives this holder while data is still unset, because data is assigned
     * only after the pool of 150 items is created.
     */
    public TypedHolder(PreferenceAccess preferenceAccess) {
        this.type = 2;
        this.extra = ObjectPools.create(150, new PoolItemFactory(this, 23));
        this.data = preferenceAccess;
    }

    /**
     * Span-map role: values keyed by non-decreasing position, a consumer that receives a value
     * replaced at the same key, and index -1 meaning no lookup has positioned the cursor yet.
     */
    public TypedHolder(RemovedValueConsumer consumer) {
        this.type = 8;
        this.data = new SparseArray();
        this.extra = consumer;
        this.index = -1;
    }

    public TypedHolder(KeyEntry obj) {
        this.type = 9;
        this.data = obj;
        this.index = 1;
        this.extra = null;
    }

    /**
     * Trace limiter: traces longer than 1024 frames go through the given trimmers and then, if
     * still too long, through a TraceShortener built with (1024, 2).
     */
    public TypedHolder(StackTraceTrimmer[] obj) {
        this.type = 10;
        this.index = 1024;
        this.data = obj;
        this.extra = new TraceShortener(1024, 2);
    }

    public TypedHolder(SharedState dateTimeItem) {
        this.type = 0;
        this.data = new Object();
        this.extra = dateTimeItem;
        this.index = 0;
    }

    /**
     * Finds the frame at the current peek position and the next frame at least a minimum distance
     * further on, then classifies the target sample against both. With a first frame at sample
     * 4096 and a second at 8192, a target of 5000 gives result 0 at the first frame's byte
     * position. A target of 9000 gives -2 with 8192 and the second frame's position, and a target
     * of 1000 gives -1 with 4096 and the input's original position.
     */
    @Override
    public final SeekResult seek(
            final PeekableInput input,
            final long target) throws EOFException, InterruptedIOException, InputReadException, InputBufferException, InputDataException, InputFormatException, InputStateException, InputSourceException {
        final long position = input.getPosition();
        final long timeUsAtHeaderPosition = this.findFramePosition(input);
        final long peekPosition = input.getPeekPosition();
        // Steps at least 6 bytes, or the stream's minimum frame size if larger, past the frame
        // just found so the second search cannot match the same frame again.
        input.advancePeekPosition(Math.max(6, ((StreamInfo) this.data).minFrameSize));
        final long timeUsAtEndPosition = this.findFramePosition(input);
        final long peekPosition2 = input.getPeekPosition();
        if (timeUsAtHeaderPosition <= target && timeUsAtEndPosition > target) {
            return new SeekResult(0, -9223372036854775807L, peekPosition);
        }
        if (timeUsAtEndPosition <= target) {
            return new SeekResult(-2, timeUsAtEndPosition, peekPosition2);
        }
        return new SeekResult(-1, timeUsAtHeaderPosition, position);
    }

    /**
     * Traces no longer than index (1024) come back unchanged. Otherwise the trimmers run in order
     * until a result is short enough, and the last output is kept. For example, if the first
     * trimmer yields 2000 frames and the second 900, the loop stops before the third. Only a
     * result still over the limit reaches the TraceShortener.
     */
    @Override
    public final StackTraceElement[] filterStackTrace(final StackTraceElement[] array) {
        if (array.length <= this.index) {
            return array;
        }
        final StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.data;
        final int length = trimmers.length;
        int i = 0;
        StackTraceElement[] trimmed;
        for (trimmed = array; i < length; ++i) {
            final StackTraceTrimmer trimmer = trimmers[i];
            if (trimmed.length <= this.index) {
                break;
            }
            trimmed = trimmer.filterStackTrace(array);
        }
        if (trimmed.length > this.index) {
            trimmed = ((TraceShortener) this.extra).filterStackTrace(trimmed);
        }
        return trimmed;
    }

    @Override
    public final void reset() {
    }

    /**
     * Appends a value at position i, which must not be below the last key already stored; a lower
     * key fails the checkArgument. With keys 0 and 5, put(5, v) first passes the old value at 5 to
     * the consumer, and SparseArray.append then replaces it. put(3, v) is rejected.
     */
    public final void put(final int i, final SpanValue value) {
        int type=this.index;
        if ( type== -1) {
            // A -1 cursor is allowed only on an empty map; it is set to 0 so getValueAt has a
            // valid starting slot once values exist.
            Conditions.checkState(((SparseArray) this.data).size() == 0);
            this.index = 0;
        }
        boolean b2 = false;
        if (((SparseArray) this.data).size() > 0) {
            final SparseArray sparseArray = (SparseArray) this.data;
            type = sparseArray.keyAt(sparseArray.size() - 1);
            if (i >= type) {
                b2 = true;
            }
            Conditions.checkArgument(b2);
            if (type == i) {
                final ValueConsumer consumer = (ValueConsumer) this.extra;
                final SparseArray sparseArray2 = (SparseArray) this.data;
                consumer.accept(sparseArray2.valueAt(sparseArray2.size() - 1));
            }
        }
        ((SparseArray) this.data).append(i, value);
    }


    /**
     * Slides the peek position one byte at a time until the two bytes there equal the marker in
     * index and the 16-byte header passes ViewModelLookup.checkFrameHeader. On a match the peek
     * position is left at the frame's first byte and the sample number from extra is returned. If
     * nothing matches before the last 6 bytes, the peek position is moved to the end and the
     * stream's total sample count is returned.
     */
    public final long findFramePosition(final PeekableInput input) throws EOFException, InterruptedIOException, InputReadException, InputBufferException, InputDataException, InputFormatException, InputStateException, InputSourceException {
        // Scans forward one byte at a time until a frame with the expected start marker is found.
        while (true) {
            // Candidates are tried only while more than 6 bytes remain; the check after the loop
            // treats reaching this point as no match.
            if (input.getPeekPosition() >= input.getLength() - 6L) {
                break;
            }
            final StreamInfo data = (StreamInfo) this.data;
            final int index = this.index;
            final SampleNumberHolder extra = (SampleNumberHolder) this.extra;
            final long peekPosition = input.getPeekPosition();
            final byte[] array = new byte[2];
            int i = 0;
            input.peekFully(array, 0, 2);
            // Bytes are combined big-endian, and & 0xFF keeps each one unsigned: 0x12 then 0x34
            // gives 0x1234 (4660). Without the mask, a byte of 0xF8 would sign-extend and never
            // compare equal to a positive marker.
            if (((array[0] & 0xFF) << 8 | (array[1] & 0xFF)) == index) {
                final ParsableBytes header = new ParsableBytes(16);
                System.arraycopy(array, 0, header.data, 0, 2);
                final byte[] buffer = header.data;
                // Peeks the remaining 14 header bytes in as many reads as needed. i counts bytes
                // read after the first two, and a -1 return (end of input) stops early with a
                // shorter header.
                while (2 + i < 16) {
                    final int peeked = input.peek(i + 2, 16 - (i + 2), buffer);
                    if (peeked == -1) {
                        break;
                    }
                    i += peeked;
                }
                header.setLimit(i);
                // Returns the peek position to the candidate's first byte, so a match breaks out
                // with it there and a miss slides forward from there by exactly one byte.
                input.resetPeekPosition();
                input.advancePeekPosition((int)(peekPosition - input.getPosition()));
                if (ViewModelLookup.checkFrameHeader(header, data, index, extra)) {
                    break;
                }

            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int)(peekPosition - input.getPosition()));
            }
            input.advancePeekPosition(1);
        }
        // This holds only when the loop ran out of candidates, since a match always breaks while
        // more than 6 bytes remain.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int)(input.getLength() - input.getPeekPosition()));
            return ((StreamInfo) this.data).totalSamples;
        }
        return ((SampleNumberHolder) this.extra).sampleNumber;

    }


    /**
     * CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during dispatch do
     * not affect this pass. Each entry's task is handed to HandlerUtil.postOrRun with that entry's
     * handler.
     */
    public final void dispatchEvent(final LoadData loadData) {
        final Iterator iterator = ((CopyOnWriteArrayList)this.extra).iterator();
        while (iterator.hasNext()) {
            final ListenerEntry entry = (ListenerEntry) iterator.next();
            final SourceEventListener listener = entry.listener;
            HandlerUtil.postOrRun(entry.handler, new ShowAdRunnable(this, listener, loadData, 25));
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 12:
                return buildPath();
            case 13:
                return new StringBuffer().append((String) this.extra).append(":").append(this.index).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Moves the cursor from its last position rather than searching from the start, so lookups
     * with steadily changing positions stay cheap. With keys 0, 10 and 20 and the cursor at 0,
     * n=15 steps to slot 1 and stops because 15 < 20, returning the value at 10. n=5 then steps
     * back to slot 0. A position below the first key returns the first value. The map must not be
     * empty, since valueAt(0) needs an entry.
     */
    public final Object getValueAt(final int n) {
        if (this.index == -1) {
            this.index = 0;
        }
        while (this.index > 0 && n < ((SparseArray) this.data).keyAt(this.index)) {
            --this.index;
        }
        while (this.index < ((SparseArray)this.data).size() - 1 && n >= ((SparseArray)this.data).keyAt(this.index + 1)) {
            ++this.index;
        }
        return ((SparseArray)this.data).valueAt(this.index);
    }

    /**
     * Walks slots 0 through index. Plain keys other than the placeholder become ['key']. A list
     * descriptor becomes [n] unless its slot holds -1, and any other descriptor becomes .name when
     * its slot is 0 or more. If slot 0 holds a non-list descriptor with element 2, and
     * getElementName(2) returns "items", and slot 1 holds a list descriptor with 3, the result is
     * "$.items[3]".
     */
    public final String buildPath() {
        final StringBuilder sb = new StringBuilder("$");
        final int index = this.index;
        for (int i = 0; i < index + 1; ++i) {
            final Object o = ((Object[])this.data)[i];
            if (!(o instanceof TypeDescriptor)) {
                if (o != PathMarker.PLACEHOLDER) {
                    sb.append("['");
                    sb.append(o);
                    sb.append("']");
                }
            } else {
                final TypeDescriptor descriptor = (TypeDescriptor)o;
                if (Intrinsics.areEqual(descriptor.getKind(), DescriptorKind.LIST)) {
                    if (((int[])this.extra)[i] != -1) {
                        sb.append("[");
                        sb.append(((int[])this.extra)[i]);
                        sb.append("]");
                    }
                }
                else {
                    final int elementIndex = ((int[])this.extra)[i];
                    if (elementIndex >= 0) {
                        sb.append(".");
                        sb.append(descriptor.getElementName(elementIndex));
                    }
                }
            }
        }
        final String string = sb.toString();
        return string;
    }

    /**
     * True only for a color-list holder: data is null (no shader) and extra is a ColorStateList
     * that reports itself stateful.
     */
    public final boolean isStateful2() {
            if (this.data == null) {
                if (this.extra != null && ((ColorStateList) this.extra).isStateful()) {
                    return true;
                }
            }
        return false;
    }

    public final void notifyStarted(final LoadInfo loadInfo, final LoadData loadData) {
        // The trailing 2 selects this LoadEventTask variant; progress uses 1 and completed uses 0.
        for (final ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.extra) {
            final SourceEventListener listener = entry.listener;
            HandlerUtil.postOrRun(entry.handler, new LoadEventTask(this, listener, loadInfo, loadData, 2));
        }
    }


    public final void notifyProgress(final LoadInfo loadInfo, final LoadData loadData) {
        for (final ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.extra) {
            final SourceEventListener listener = entry.listener;
            HandlerUtil.postOrRun(entry.handler, new LoadEventTask(this, listener, loadInfo, loadData, 1));
        }
    }

    public final void notifyError(final LoadInfo loadInfo, final LoadData loadData, final IOException cause, final boolean canceled) {
        for (final ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.extra) {
            final SourceEventListener listener = entry.listener;
            // Builds an error task that carries the IOException and the canceled flag alongside
            // the load info and data.
            HandlerUtil.postOrRun(entry.handler, new com.applovin.exoplayer2.h.e0_2(this, listener, loadInfo, loadData, cause, canceled, 2));
        }
    }

    public final void notifyCompleted(final LoadInfo loadInfo, final LoadData loadData) {
        for (final ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.extra) {
            final SourceEventListener listener = entry.listener;
            HandlerUtil.postOrRun(entry.handler, new LoadEventTask(this, listener, loadInfo, loadData, 0));
        }
    }

    /**
     * Picks the list's color for the given states, falling back to its default color, and caches
     * it in index. It returns true only when that color differs from the cached one, so repeating
     * the same states returns false.
     */
    public final boolean updateColorForState(final int[] array) {
        boolean b = false;
        if (this.isStateful2()) {
            final Object extra = this.extra;
            final int defaultColor = ((ColorStateList)extra).getColorForState(array, ((ColorStateList)extra).getDefaultColor());
            if (defaultColor != this.index) {
                this.index = defaultColor;
                b = true;
            }
        }
        return b;
    }

    /**
     * The new length comes from index, not from the arrays' current length: with index 8, both
     * arrays become 16 long. Arrays.copyOf throws for a negative length, so index must not be -1
     * here.
     */
    public final void grow() {
        final int n = this.index * 2;
        final Object[] copy = Arrays.copyOf((Object[])this.data, n);
        this.data = copy;
        final int[] copy2 = Arrays.copyOf((int[])this.extra, n);
        this.extra = copy2;
    }


    /**
     * Skips parser events until the first start tag (2) or end of document (1), then dispatches on
     * the root tag name. "gradient" becomes a shader holder and "selector" a color-list holder;
     * any other tag throws.
     */
    public static TypedHolder createFromXml(Resources resources, int id, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser xml = resources.getXml(id);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        int i;
        while (true) {
            i = xml.next();
            if (i == 2 || i == 1) {
                break;
            }
        }
        if (i == 2) {
            String name = xml.getName();
            switch (name) {
                case "gradient":
                    return inflateGradient(resources, xml, attrs, theme);
                case "selector":
                    ColorStateList colorStateList = ColorStateLists.inflate(resources, xml, attrs, theme);
                    // A null data slot marks this as a color list, which isStateful2 checks. index
                    // starts at the default color, so updateColorForState reports a change only
                    // when a state selects a different color.
                    return new TypedHolder(null, (Object) colorStateList, colorStateList.getDefaultColor(), 1);
                default:
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(xml.getPositionDescription());
                    stringBuilder.append(": unsupported complex color tag ");
                    stringBuilder.append(name);
                    throw new XmlPullParserException(stringBuilder.toString());
            }
        } else {
            // Reached when the document ends before any start tag.
            throw new XmlPullParserException("No start tag found");
        }
    }

    /**
     * Reads each gradient attribute only if it is present in the XML, using 0 otherwise. It then
     * collects item children as color stops and builds a linear, sweep or radial shader. The
     * result has no color list, so isStateful2 returns false for it.
     */
    private static TypedHolder inflateGradient(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = xmlResourceParser.getName();
        if (name.equals("gradient")) {
            TypedArray attributes = ViewModelLookup.obtainAttributes(resources, theme, attributeSet, Styleables.GRADIENT);
            float startX = !ViewModelLookup.hasAttribute(xmlResourceParser, "startX") ? 0.0f : attributes.getFloat(8, 0.0f);
            float startY = !ViewModelLookup.hasAttribute(xmlResourceParser, "startY") ? 0.0f : attributes.getFloat(9, 0.0f);
            float endX = !ViewModelLookup.hasAttribute(xmlResourceParser, "endX") ? 0.0f : attributes.getFloat(10, 0.0f);
            float endY = !ViewModelLookup.hasAttribute(xmlResourceParser, "endY") ? 0.0f : attributes.getFloat(11, 0.0f);
            float centerX = !ViewModelLookup.hasAttribute(xmlResourceParser, "centerX") ? 0.0f : attributes.getFloat(3, 0.0f);
            float centerY = !ViewModelLookup.hasAttribute(xmlResourceParser, "centerY") ? 0.0f : attributes.getFloat(4, 0.0f);
            int gradientType = !ViewModelLookup.hasAttribute(xmlResourceParser, "type") ? 0 : attributes.getInt(2, 0);
            int startColor = !ViewModelLookup.hasAttribute(xmlResourceParser, "startColor") ? 0 : attributes.getColor(0, 0);
            // Presence is tracked separately because a centerColor of 0 is a real color and cannot
            // signal absence.
            boolean hasCenterColor = ViewModelLookup.hasAttribute(xmlResourceParser, "centerColor");
            int centerColor = !ViewModelLookup.hasAttribute(xmlResourceParser, "centerColor") ? 0 : attributes.getColor(7, 0);
            int endColor = !ViewModelLookup.hasAttribute(xmlResourceParser, "endColor") ? 0 : attributes.getColor(1, 0);
            int tileMode = !ViewModelLookup.hasAttribute(xmlResourceParser, "tileMode") ? 0 : attributes.getInt(6, 0);
            float gradientRadius = !ViewModelLookup.hasAttribute(xmlResourceParser, "gradientRadius") ? 0.0f : attributes.getFloat(5, 0.0f);
            // The gradient's attributes are released before the child loop obtains attributes for
            // each item.
            attributes.recycle();
            // Items must sit one level below the gradient element; this depth also detects the
            // gradient's own end tag.
            int depth = xmlResourceParser.getDepth() + 1;
            ArrayList<Integer> colors = new ArrayList<Integer>(20);
            ArrayList<Float> offsets = new ArrayList<Float>(20);
            while (true) {
                int next = xmlResourceParser.next();
                if (next == 1) {
                    break;
                }
                int currentDepth = xmlResourceParser.getDepth();
                // An end tag shallower than the item level closes the gradient element, which ends
                // the scan.
                if (currentDepth < depth && next == 3) {
                    break;
                }
                // Only item start tags at the item level or shallower count; other tags and nested
                // content are skipped.
                if (next == 2 && currentDepth <= depth && xmlResourceParser.getName().equals("item")) {
                    TypedArray itemAttributes = ViewModelLookup.obtainAttributes(resources, theme, attributeSet, Styleables.GRADIENT_ITEM);
                    boolean hasValue = itemAttributes.hasValue(0);
                    boolean hasValue2 = itemAttributes.hasValue(1);
                    // An item missing either color or offset aborts the whole inflation.
                    if (hasValue && hasValue2) {
                        int color = itemAttributes.getColor(0, 0);
                        float offset = itemAttributes.getFloat(1, 0.0f);
                        itemAttributes.recycle();
                        colors.add(Integer.valueOf(color));
                        offsets.add(Float.valueOf(offset));
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(xmlResourceParser.getPositionDescription());
                        sb.append(": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        throw new XmlPullParserException(sb.toString());
                    }
                }
            }
            ColorStops colorStops = null;
            if (colors.size() > 0) {
                colorStops = new ColorStops(colors, offsets);
            }
            // Without item children, stops fall back to start and end colors, with centerColor in
            // the middle only if it was given.
            if (colorStops == null) {
                if (hasCenterColor) {
                    colorStops = new ColorStops(startColor, centerColor, endColor);
                } else {
                    colorStops = new ColorStops(startColor, endColor);
                }
            }
            Shader shader;
            // Type 1 is radial, type 2 is sweep, and any other value is linear. For tileMode, 1
            // gives REPEAT, 2 gives MIRROR and anything else gives CLAMP; the sweep gradient takes
            // no tile mode.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    shader = new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.colors, (float[]) colorStops.offsets,
                            tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                } else {
                    shader = new SweepGradient(centerX, centerY, (int[]) colorStops.colors, (float[]) colorStops.offsets);
                }
            } else {
                // A radial gradient needs a positive radius, so a missing radius (read as 0) is
                // rejected here.
                if (gradientRadius <= 0.0f) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorStops.colors, (float[]) colorStops.offsets,
                        tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
            }
            return new TypedHolder(shader, (Object) null, 0, 1);
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(xmlResourceParser.getPositionDescription());
        sb2.append(": invalid gradient color tag ");
        sb2.append(name);
        throw new XmlPullParserException(sb2.toString());
    }
}
