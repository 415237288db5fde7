/*
 * Bundles many unrelated one-argument callbacks into a single Function1, choosing the behaviour by
 * the integer kind given to the constructor together with two captured objects, receiver and
 * argument, whose types depend on that kind. invoke switches on kind and either handles the value
 * inline or casts it and forwards it to one of the typed helpers runOnDatabase, findClass,
 * onResult, onEvent and onCompletion, each of which switches on kind again. The kinds cover
 * navigation options, SQL execution, update prompts, ad events, future, handler and mutex
 * completion, cache cleanup, and several steps of lazy class, enum-entry and type-qualifier
 * resolution. The three fields are final, so a kind must be paired at construction with the
 * receiver and argument types its branch casts to.
 */
package app.recorder.callbacks;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import annotations.AnnotationInfo;
import annotations.TargetMapping;
import binary.BinaryClass;
import binary.DescriptorResolver;
import binary.KotlinClassLocator;
import binary.KotlinClassResult;
import builders.ListCollector;
import builtins.BuiltInTypes;
import builtins.TargetNames;
import cache.CacheStore;
import callbacks.DeferredCall;
import kotlin.jvm.internal.Intrinsics;
import components.JavaComponents;
import config.RemoteConfig;
import coroutines.DeferredValue;
import coroutines.PendingResult;
import database.SqlDatabase;
import deserialization.ClassPayload;
import deserialization.ClassReader;
import deserialization.ReaderSettings;
import deserialized.DeserializedClass;
import deserialized.LazyAnnotations;
import descriptors.ClassInfo;
import descriptors.ClassifierInfo;
import descriptors.SourceInfo;
import descriptorutils.DescriptorKeys;
import dialogs.DialogHolder;
import dispatch.HandlerDispatch;
import enhancement.IndexedQualifiers;
import enhancement.TypeQualifiers;
import enhancement.TypeWithQualifiers;
import enums.EnumEntryData;
import kotlin.jvm.functions.Function1;
import futures.CompleterFuture;
import futures.FutureCompleter;
import graphs.GraphUtils;
import header.HeaderKind;
import helpers.NavHelper;
import helpers.OperationFailedException;
import impl.EnumEntryDescriptor;
import impl.FunctionBase;
import impl.SimpleFunction;
import javaannotations.AnnotationModel;
import jobs.ViewModelJob;
import kotlinclasses.KotlinClassFactory;
import lazyjava.ClassFound;
import lazyjava.ClassMemberScope;
import lazyjava.ClassNotFound;
import lazyjava.LazyAnnotationDescriptor;
import lazyjava.LazyJavaClass;
import lazyjava.LookupRequest;
import lazyjava.MemberScopeLambda;
import lazyjava.PackageScope;
import lazyjava.SyntheticClassResult;
import lazystorage.LazyValue;
import lazystorage.LockStorageManager;
import lazystorage.MemoizedValue;
import lazystorage.Storage;
import lists.BuiltList;
import lists.CollectionSizes;
import lists.CollectionUtils;
import loading.BinaryClassFinder;
import loading.ClassFinder;
import loading.ReflectedKotlinClass;
import loading.SourceFactory;
import logging.AdLogger;
import lookup.LookupResult;
import metadata.VersionInfo;
import migrations.DatabaseAction;
import names.ClassKey;
import names.Identifier;
import names.QualifiedName;
import preferences.AppPreferences;
import proto.EnumEntryProto;
import qualifiers.AnnotationQualifierResolver;
import qualifiers.DefaultQualifiers;
import qualifiers.QualifierContext;
import qualifiers.QualifierResolver;
import qualifiers.ResolverCache;
import app.recorder.RecorderErrorListener;
import app.recorder.RecorderState;
import app.recorder.RecordingCommand;
import app.recorder.ScreenRecorder;
import reflection.ReflectClassKeys;
import reflection.ReflectedJavaClass;
import reflection.ReflectedJavaField;
import resolution.ResolverContext;
import kotlin.Unit;
import runtime.AnnotationResolver;
import kotlin.jvm.internal.Lambda;
import sequences.GeneratedSequence;
import sequences.SequenceUtils;
import config.AppConfig;
import signatures.SignatureInfo;
import structure.JavaClassElement;
import kotlinx.coroutines.sync.Mutex;
import synthetic.SyntheticParts;
import tasks.PendingTask;
import text.StringTools;
import types.ConstructorInfo;
import types.FlexibleForm;
import types.RawForm;
import types.TypeArgument;
import types.TypeInfo;
import typesystem.ParameterMarker;
import typesystem.TypeContext;
import typesystem.TypeMarker;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;
import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel;
import com.ixvolix.newscreenrecorder.splash.ui.SplashFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmer.ui.TrimmerFragment;
import com.obbetor.screen_recorder.Recorder;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Every branch casts receiver, argument and the invoked value unchecked. A kind paired with the
 * wrong objects therefore fails with ClassCastException only when the callback runs, not when it
 * is built.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MultiLambda extends Lambda implements Function1 {
    // Chooses the branch in invoke and again inside each helper. A value that no case names runs
    // that switch's default branch instead of failing, so in invoke kind 10 and any unknown number
    // land in the IOException handler.
    public final int kind;
    // First captured object, typed per kind: a FutureCompleter for kind 1, a Handler for kind 7, a
    // ClassMemberScope for kind 12, a PackageScope for kind 13, a SignatureInfo for kinds 15 and
    // 16, and a CacheStore for the default kind.
    public final Object receiver;
    // Second captured object, also typed per kind: for example the DeferredValue whose result kind
    // 1 forwards, the ResolverContext used by kinds 12 and 13, or the defaults array read by kind
    // 14.
    public final Object argument;

    // super(1) declares an arity of one to the Lambda base, which matches the single parameter of
    // invoke.
    public MultiLambda(int kind, Object receiver, Object argument) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Reached from invoke for kinds 2 and 3. Kind 2 runs receiver as an SQL string with argument
    // as its bind values and returns null. Every other kind goes to the default branch.
    public final Object runOnDatabase(SqlDatabase db) {
        switch (kind) {

        case 2: {
            // A null db throws here, before any statement runs.
            Intrinsics.checkNotNullParameter(db, "db");
            db.executeSql((String) receiver, (Object[]) argument);
            return null;
        }

        default: {
            Intrinsics.checkNotNullParameter(db, "db");
            DatabaseAction action = (DatabaseAction) receiver;
            action.getClass();
            db.execute(null);
            action.getClass();
            throw null;
        }
        }
    }

    // Resolves a nested classifier by name. Kind 12 searches a Java class member scope, and the
    // default branch, reached for kind 17, searches deserialized enum entries. Both return null
    // when the name matches nothing.
    public final ClassInfo findClass(Identifier name) {
        ClassInfo result = null;
        switch (kind) {

        case 12: {
            Intrinsics.checkNotNullParameter(name, "name");
            ClassMemberScope scope = (ClassMemberScope) receiver;
            // The three sources are tried in a fixed order: declared nested class names, then
            // names produced by the synthetic parts, then the enum-entry index. Only the first set
            // that contains name is consulted. If the name is a declared nested class but loading
            // it fails, the result stays null and the later sources are not tried.
            boolean contains = ((Set) scope.nestedClassNames.invoke()).contains(name);
            ClassInfo owner = scope.ownerDescriptor;
            if (contains) {
                ResolverContext context = (ResolverContext) argument;
                ClassFinder classFinder = ((JavaComponents) context.components).classFinder;
                // The owner must have a class key. checkNotNull throws if it does not, so this
                // branch is only valid for owners that DescriptorKeys can identify.
                ClassKey ownerKey = DescriptorKeys.getClassKey(owner);
                Intrinsics.checkNotNull(ownerKey);
                ClassKey classKey = ownerKey.nested(name);
                classFinder.getClass();
                QualifiedName packageName = classKey.packageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "classId.packageFqName");
                // Builds the JVM binary name by joining nested segments with '$'. For example,
                // package a.b with relative name Outer.Inner gives a.b.Outer$Inner. A root package
                // adds no prefix, so the result is just Outer$Inner.
                String relativeName = StringTools.replaceChars(classKey.relativeName().asString(), '.', '$');
                String className = !packageName.isRoot() ? packageName.asString() + "." + relativeName : relativeName;
                Class loadedClass = com.bumptech.glide.d_2.p0(classFinder.classLoader, className);
                ReflectedJavaClass javaClass;
                // When nothing is loaded under that name, javaClass stays null and the method
                // returns null without trying the other sources.
                if (loadedClass != null) {
                    javaClass = new ReflectedJavaClass(loadedClass);
                }
                else {
                    javaClass = null;
                }
                if (javaClass != null) {
                    // The lazy Java descriptor takes owner as its container. The following
                    // getClass call on the resolver cache throws only if that component is null.
                    LazyJavaClass descriptor = new LazyJavaClass(context, owner, javaClass, null);
                    ((ResolverCache) ((JavaComponents) context.components).resolverCache).getClass();
                    result = descriptor;
                }
            }
            else if (((Set) scope.generatedNestedClassNames.invoke()).contains(name)) {
                ResolverContext context = (ResolverContext) argument;
                // The synthetic parts add any classes they generate for this name to the
                // collector, which is then frozen into a list.
                ListCollector collector = new ListCollector();
                ((SyntheticParts) ((JavaComponents) context.components).syntheticParts).generateNestedClass(context, owner, name, collector);
                BuiltList generated = AdLogger.build(collector);
                int count = generated.count();
                // No generated class leaves the result null and exactly one is returned. Two or
                // more throw IllegalStateException listing them, because a nested name must
                // resolve to a single class.
                if (count != 0) {
                    if (count != 1) {
                        throw new IllegalStateException(("Multiple classes with same name are generated: " + generated).toString());
                    }
                    result = (ClassInfo) CollectionUtils.single(generated);
                }
            }
            else {
                // The enum-entry index maps names to reflected fields. A miss leaves the result
                // null.
                ReflectedJavaField enumField = (ReflectedJavaField) ((Map) scope.enumEntryIndex.invoke()).get(name);
                if (enumField != null) {
                    ResolverContext context = (ResolverContext) argument;
                    Storage storage = context.storageManager();
                    MemberScopeLambda entryNames = new MemberScopeLambda(scope, 2);
                    // The scope's storage manager must be a LockStorageManager, or this cast
                    // throws. It backs the LazyValue that wraps a MemberScopeLambda of kind 2 over
                    // this scope, and the entry descriptor receives that LazyValue as its
                    // entry-name source.
                    LockStorageManager lockStorage = (LockStorageManager) storage;
                    lockStorage.getClass();
                    LazyValue lazyNames = new LazyValue(lockStorage, entryNames);
                    // The entry descriptor also receives annotations resolved from the field and a
                    // source element for it made by the source factory.
                    result = EnumEntryDescriptor.create(context.storageManager(), scope.ownerDescriptor, name, lazyNames, AnnotationResolver.resolve(context, enumField), ((SourceFactory) ((JavaComponents) context.components).sourceFactory).sourceOf(enumField));
                }
            }
            return result;
        }

        // Kind 17 path. receiver holds the proto entries keyed by name, and argument is the owning
        // deserialized class. A name without an entry returns null.
        default: {
            Intrinsics.checkNotNullParameter(name, "name");
            EnumEntryData data = (EnumEntryData) receiver;
            EnumEntryProto entry = (EnumEntryProto) ((Map) data.entriesByName).get(name);
            if (entry != null) {
                DeserializedClass owner = (DeserializedClass) argument;
                // Annotations are wrapped in LazyAnnotations over the owner's storage manager,
                // with a DeferredCall of kind 15 carrying owner and entry. The descriptor reuses
                // the shared entryNames value and has no source element.
                result = EnumEntryDescriptor.create(owner.context.getStorageManager(), owner, name, (MemoizedValue) data.entryNames, new LazyAnnotations(owner.context.getStorageManager(), new DeferredCall(15, owner, entry)), SourceInfo.NONE);
            }
            return result;
        }
        }
    }

    // Kind 6 passes the application and remote-config objects to a RemoteConfigApplier and ignores
    // result. The default branch, reached for kind 7, uses result to decide whether to schedule
    // the captured task.
    public final void onResult(Boolean result) {
        switch (kind) {

        case 6: {
            new RemoteConfigApplier((ScreenRecorderApplication) receiver, (com.google.firebase.remoteconfig.FirebaseRemoteConfig) argument).onResult();
            return;
        }

        default: {
            // A null result throws here. A false result does nothing, and a true result posts the
            // PendingTask on receiver's handler after a 1 ms delay.
            Intrinsics.checkNotNull(result);
            if (result.booleanValue()) {
                ((Handler) receiver).postDelayed((PendingTask) argument, 1L);
            }
            return;
        }
        }
    }

    // Kind 8 reacts to an ad callback event string; only "on_impression" triggers the impression
    // call. Kind 5 moved into HomeActivity.showInterstitialAd, kind 9 into TrimmerFragment.processVideo.
    public final void onEvent(String event) {
        // The switch has no default, so any kind other than 8 returns without effect.
        switch (kind) {

        case 8: {
            // The event string must be non-null. Only "on_impression" triggers the call on the
            // activity, but the splash fragment moves to the next screen after every event,
            // whatever its value.
            Intrinsics.checkNotNullParameter(event, "it");
            if (Intrinsics.areEqual(event, "on_impression")) {
                FragmentActivity fragmentActivity = (FragmentActivity) receiver;
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "$fragmentActivity");
                com.bumptech.glide.e_2.r(fragmentActivity, "splash_screen_interstitial");
            }
            SplashFragment splashFragment = (SplashFragment) argument;
            int defaultState = SplashFragment.DEFAULT_STATE;
            splashFragment.navigateToNextScreen();
            return;
        }

        }
    }

    // Completion callback for a finished job. error is null on normal completion. Kind 1 settles a
    // FutureCompleter, kind 18 cancels a posted runnable, and the default branch, reached for kind
    // 19, releases a mutex with argument as the owner token.
    public final void onCompletion(Throwable error) {
        switch (kind) {

        case 1: {
            if (error != null) {
                // A cancellation error cancels the target future. Any other error is set on the
                // completer as its exception instead.
                if (error instanceof CancellationException) {
                    FutureCompleter completer = (FutureCompleter) receiver;
                    // Marks the completer as used before cancelling. The tag, future and
                    // cancellationFuture references are cleared only when a future is present and
                    // its delegate's cancel(true) returns true. Otherwise they are left as they
                    // were.
                    completer.attemptedSetting = true;
                    CompleterFuture future = completer.future;
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                else {
                    ((FutureCompleter) receiver).setException(error);
                }
            }
            else {
                ((FutureCompleter) receiver).set(((DeferredValue) argument).getCompleted());
            }
            return;
        }

        case 18: {
            ((HandlerDispatch) receiver).handler.removeCallbacks((Runnable) argument);
            return;
        }

        default: {
            ((Mutex) receiver).unlock(argument);
            return;
        }
        }
    }

    // Single entry point. Kinds 0, 4, 11, 13, 14, 15 and 16 and the default branch are handled
    // inline. The other kinds forward to a helper, and helpers that return nothing are answered
    // with Unit.INSTANCE.
    @Override
    public final Object invoke(Object value) {
        switch (kind) {

        case 0: {
            // Kind 0 fills navigation options. receiver is the target Destination and argument is
            // the NavigationController.
            NavigationOptionsBuilder builder = (NavigationOptionsBuilder) value;
            Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
            NavigationLambda animationSetup = NavigationLambda.ANIMATIONS;
            AnimationBuilder animations = new AnimationBuilder();
            // Enter and exit start at -1, so any value the ANIMATIONS setup leaves unset stays -1.
            // The pop animations are always -1.
            animations.enter = -1;
            animations.exit = -1;
            animationSetup.invoke(animations);
            OptionsBuilder options = builder.options;
            options.enterAnim = animations.enter;
            options.exitAnim = animations.exit;
            options.popEnterAnim = -1;
            options.popExitAnim = -1;
            Destination destination = (Destination) receiver;
            // The popUpTo part runs only when the target is a graph. Its hierarchy, generated
            // through the PARENT step, is walked one element at a time.
            if (destination instanceof DestinationGraph) {
                int companion = Destination.COMPANION;
                Intrinsics.checkNotNullParameter(destination, "<this>");
                GeneratedSequence hierarchy = SequenceUtils.generate(destination, NavigationLambda.PARENT);
                NavigationController navigationController = (NavigationController) argument;
                Iterator iterator = hierarchy.iterator();
                Destination current;
                Destination next;
                // Each element is compared with the parent of the controller's current
                // destination. On the first match the loop exits and no popUpTo is set. If the
                // hierarchy runs out without a match, popUpTo becomes the start destination of the
                // controller's graph, and the inclusive flag comes from the POP_UP_TO setup.
                do {
                    if (!iterator.hasNext()) {
                        int graphCompanion = DestinationGraph.COMPANION;
                        int startId = GraphUtils.findStartDestination(navigationController.getGraph()).id;
                        NavigationLambda popUpToSetup = NavigationLambda.POP_UP_TO;
                        builder.popUpToId = startId;
                        PopUpOptions popUpOptions = new PopUpOptions();
                        popUpToSetup.invoke(popUpOptions);
                        builder.popUpToInclusive = popUpOptions.inclusive;
                        return Unit.INSTANCE;
                    }
                    next = (Destination) iterator.next();
                    current = navigationController.getCurrentDestination();
                } while (!Intrinsics.areEqual(next, current != null ? current.parent : null));
            }
            return Unit.INSTANCE;
        }

        case 1:
            onCompletion((Throwable) value);
            return Unit.INSTANCE;

        case 2:
            return runOnDatabase((SqlDatabase) value);

        case 3:
            return runOnDatabase((SqlDatabase) value);

        case 4: {
            UpdateInfoHolder: {
            }
            update.UpdateInfo updateInfo = (update.UpdateInfo) value;
            Intrinsics.checkNotNullParameter(updateInfo, "appUpdateInfo");
            // Kind 4 acts only when availability equals 2 and an intent exists for the default
            // update options.
            if (updateInfo.availability == 2 && updateInfo.intentFor(update.UpdateOptions.defaultOptions()) != null) {
                try {
                    update.UpdateManager updateManager = (update.UpdateManager) receiver;
                    ComponentActivity activity = (HomeActivity) argument;
                    ((update.UpdateManagerImpl) updateManager).getClass();
                    update.UpdateOptions updateOptions = update.UpdateOptions.defaultOptions();
                    // The launched flag is checked and then set, so a second update result for the
                    // same info does not start the flow again. The flow starts with request code
                    // 1000 on the captured activity.
                    if (activity != null && updateInfo.intentFor(updateOptions) != null && !updateInfo.launched) {
                        updateInfo.launched = true;
                        activity.startIntentSenderForResult(updateInfo.intentFor(updateOptions).getIntentSender(), 1000, null, 0, 0, 0, null);
                    }
                }
                catch (Exception unused) {
                    Toast.makeText((HomeActivity) argument, "", Toast.LENGTH_SHORT).show();
                }
            }
            return Unit.INSTANCE;
        }

        case 5:
            onEvent((String) value);
            return Unit.INSTANCE;

        case 6:
            onResult((Boolean) value);
            return Unit.INSTANCE;

        case 7:
            onResult((Boolean) value);
            return Unit.INSTANCE;

        case 8:
            onEvent((String) value);
            return Unit.INSTANCE;

        case 9:
            onEvent((String) value);
            return Unit.INSTANCE;

        case 11: {
            Collection collection;
            Identifier accessorName = (Identifier) value;
            Intrinsics.checkNotNullParameter(accessorName, "accessorName");
            // Kind 11 collects functions for an accessor name. If receiver's own name matches, the
            // result is a list containing only that function.
            FunctionBase function = (SimpleFunction) receiver;
            if (Intrinsics.areEqual(function.getName(), accessorName)) {
                collection = (Collection) AdLogger.listOf(function);
            } else {
                ClassMemberScope scope = (ClassMemberScope) argument;
                // Otherwise the scope's own methods with that name come first, followed by the
                // supertype methods found by the scope.
                ArrayList supertypeMethods = ClassMemberScope.searchSupertypeMethods(scope, accessorName);
                collection = CollectionUtils.plus(ClassMemberScope.searchOwnMethods(scope, accessorName), supertypeMethods);
            }
            return collection;
        }

        case 12:
            return findClass((Identifier) value);

        case 13: {
            Object result = null;
            // Kind 13 looks up a top-level class in a package scope. It tries a Kotlin binary
            // class first and falls back to a Java class. It returns the descriptor found, or
            // null.
            LookupRequest request = (LookupRequest) value;
            Intrinsics.checkNotNullParameter(request, "request");
            PackageScope scope = (PackageScope) receiver;
            QualifiedName packageName = scope.packageFragment.fqName;
            Identifier className = request.name;
            ClassKey classKey = new ClassKey(packageName, className);
            JavaClassElement javaClass = request.javaClass;
            KotlinClassResult found;
            // With a Java element in the request, the Kotlin class is loaded by that element's
            // qualified name through the finder's class loader. Without one, the locator searches
            // by the package-plus-name key instead.
            if (javaClass != null) {
                KotlinClassLocator locator = ((JavaComponents) ((ResolverContext) argument).components).kotlinClassLocator;
                Intrinsics.checkNotNullParameter((ReaderSettings) ((JavaComponents) scope.context.components).descriptorResolver.components().configuration, "<this>");
                VersionInfo version = VersionInfo.CURRENT;
                BinaryClassFinder binaryFinder = (BinaryClassFinder) locator;
                binaryFinder.getClass();
                Intrinsics.checkNotNullParameter(version, "jvmMetadataVersion");
                String binaryName = ((ReflectedJavaClass) javaClass).fqName().asString();
                Class loadedClass = com.bumptech.glide.d_2.p0(binaryFinder.classLoader, binaryName);
                if (loadedClass != null) {
                    ReflectedKotlinClass kotlinClass = KotlinClassFactory.create(loadedClass);
                    if (kotlinClass != null) {
                        found = new KotlinClassResult(kotlinClass);
                    }
                    else {
                        found = null;
                    }
                }
                else {
                    found = null;
                }
            }
            else {
                KotlinClassLocator locator = ((JavaComponents) ((ResolverContext) argument).components).kotlinClassLocator;
                Intrinsics.checkNotNullParameter((ReaderSettings) ((JavaComponents) scope.context.components).descriptorResolver.components().configuration, "<this>");
                VersionInfo version = VersionInfo.CURRENT;
                found = ((BinaryClassFinder) locator).findKotlinClass(classKey, version);
            }
            BinaryClass binaryClass;
            if (found != null) {
                binaryClass = found.binaryClass;
            }
            else {
                binaryClass = null;
            }
            ClassKey binaryKey;
            if (binaryClass != null) {
                binaryKey = ReflectClassKeys.classKeyOf(((ReflectedKotlinClass) binaryClass).klass);
            }
            else {
                binaryKey = null;
            }
            // Resolution continues only if no binary key was found or the binary is top-level and
            // not local. For example, relative name Outer has a root parent and continues, while
            // Outer.Inner has parent Outer and the whole lookup returns null.
            if (binaryKey == null || binaryKey.relativeClassName.parent().isRoot() && !binaryKey.isLocal) {
                LookupResult lookupResult = ClassNotFound.INSTANCE;
                if (binaryClass != null) {
                    ReflectedKotlinClass kotlinClass = (ReflectedKotlinClass) binaryClass;
                    // Only a CLASS header is deserialized. Any other header kind counts as
                    // synthetic and gives null. If the class data cannot be read or
                    // deserialization yields nothing, the result stays ClassNotFound, so the Java
                    // fallback below still runs.
                    if ((HeaderKind) kotlinClass.header.kind == HeaderKind.CLASS) {
                        DescriptorResolver resolver = ((JavaComponents) scope.context.components).descriptorResolver;
                        resolver.getClass();
                        ClassPayload classData = resolver.readClassData(binaryClass);
                        ClassInfo descriptor;
                        if (classData == null) {
                            descriptor = null;
                        }
                        else {
                            descriptor = ((ClassReader) resolver.components().classReader).deserialize(ReflectClassKeys.classKeyOf(kotlinClass.klass), classData);
                        }
                        if (descriptor != null) {
                            lookupResult = new ClassFound(descriptor);
                        }
                    }
                    else {
                        lookupResult = SyntheticClassResult.INSTANCE;
                    }
                }
                if (lookupResult instanceof ClassFound) {
                    result = ((ClassFound) lookupResult).descriptor;
                }
                else if (!(lookupResult instanceof SyntheticClassResult)) {
                    // ClassNotFound is the only remaining kind handled. Any other LookupResult
                    // type throws.
                    if (!(lookupResult instanceof ClassNotFound)) {
                        throw new androidx.fragment.app.y_2();
                    }
                    // The Java class is loaded here only when the request did not provide one,
                    // using the same '$'-joined binary name as in findClass.
                    if (javaClass == null) {
                        ClassFinder classFinder = ((JavaComponents) ((ResolverContext) argument).components).classFinder;
                        classFinder.getClass();
                        QualifiedName packageFqName = classKey.packageName();
                        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                        String relativeName = StringTools.replaceChars(classKey.relativeName().asString(), '.', '$');
                        String javaName = !packageFqName.isRoot() ? packageFqName.asString() + "." + relativeName : relativeName;
                        Class loadedClass = com.bumptech.glide.d_2.p0(classFinder.classLoader, javaName);
                        if (loadedClass != null) {
                            javaClass = new ReflectedJavaClass(loadedClass);
                        }
                        else {
                            javaClass = null;
                        }
                    }
                    QualifiedName fqName;
                    if (javaClass != null) {
                        fqName = ((ReflectedJavaClass) javaClass).fqName();
                    }
                    else {
                        fqName = null;
                    }
                    // The Java class is accepted only if its qualified name is not root and its
                    // parent is exactly this package. For example, in package a.b, a.b.C qualifies
                    // but a.b.c.D does not.
                    if (fqName != null && !fqName.isRoot() && Intrinsics.areEqual(fqName.parent(), scope.packageFragment.fqName)) {
                        ResolverContext context = (ResolverContext) argument;
                        LazyJavaClass descriptor = new LazyJavaClass(context, scope.packageFragment, javaClass, null);
                        ((ResolverCache) ((JavaComponents) context.components).resolverCache).getClass();
                        result = descriptor;
                    }
                }
            }
            return result;
        }

        case 14: {
            // Kind 14 resolves qualifiers for a type position. Explicit per-index qualifiers win.
            // The receiver and its map may both be null.
            int index = ((Number) value).intValue();
            IndexedQualifiers indexedQualifiers = (IndexedQualifiers) receiver;
            TypeQualifiers qualifiers;
            if (indexedQualifiers != null) {
                Map byIndex = indexedQualifiers.byIndex;
                if (byIndex != null) {
                    qualifiers = (TypeQualifiers) byIndex.get(index);
                    if (qualifiers != null) {
                        return qualifiers;
                    }
                }
            }
            TypeQualifiers[] defaults = (TypeQualifiers[]) argument;
            // Falls back to the defaults array when the index is within 0 to length-1. For
            // example, with three defaults, index 2 returns defaults[2], while index 3 or -1
            // returns TypeQualifiers.NONE.
            if (index >= 0) {
                Intrinsics.checkNotNullParameter(defaults, "<this>");
                if (index <= defaults.length - 1) {
                    return defaults[index];
                }
            }
            qualifiers = TypeQualifiers.NONE;
            return qualifiers;
        }

        case 15: {
            // Kind 15 is a predicate over an annotation. It returns true when the annotation
            // should count as a type-use nullability annotation for the unenhanced type held by
            // argument.
            Intrinsics.checkNotNullParameter(value, "$this$extractNullability");
            SignatureInfo signatureInfo = (SignatureInfo) receiver;
            TypeMarker unenhancedType = ((TypeWithQualifiers) argument).type;
            signatureInfo.getClass();
            AnnotationInfo annotation = (AnnotationInfo) value;
            if (annotation instanceof AnnotationModel) {
                ((AnnotationModel) annotation).resolveArguments();
            }
            if (annotation instanceof LazyAnnotationDescriptor) {
                ((JavaComponents) ((ResolverContext) signatureInfo.context).components).settings.getClass();
                // A lazy annotation descriptor counts immediately if it is marked freshly
                // supported or if the context is type parameter bounds.
                if (((LazyAnnotationDescriptor) annotation).isFreshlySupported || (QualifierContext) signatureInfo.applicabilityContext == QualifierContext.TYPE_PARAMETER_BOUNDS) {
                    return true;
                }
            }
            if (unenhancedType != null) {
                TypeInfo typeInfo = (TypeInfo) unenhancedType;
                Identifier builtInsName = BuiltInTypes.BUILT_INS_NAME;
                ClassifierInfo classifier = typeInfo.getConstructor().declaredClassifier();
                // Otherwise only primitive-array types are checked further. The annotation
                // qualifies when its Target meta-annotation lists TYPE. If the Target is missing
                // or has no enum arguments, the result is false.
                if (classifier != null && BuiltInTypes.primitiveArrayTypeOf(classifier) != null) {
                    AnnotationQualifierResolver qualifierResolver = signatureInfo.qualifierResolver();
                    qualifierResolver.getClass();
                    Object targetAnnotation = qualifierResolver.findAnnotation(annotation, TargetNames.TARGET_ANNOTATION);
                    if (targetAnnotation != null) {
                        ArrayList targets = qualifierResolver.enumArguments(targetAnnotation, false);
                        if (!targets.isEmpty()) {
                            Iterator iterator = targets.iterator();
                            String target;
                            // Scans the target names until one equals "TYPE", which returns true.
                            // If the list is exhausted without a match, the result is false.
                            do {
                                if (!iterator.hasNext()) {
                                    return false;
                                }
                                target = (String) iterator.next();
                                HashMap targetMapping = TargetMapping.TARGETS;
                            } while (!Intrinsics.areEqual(target, "TYPE"));
                            ((JavaComponents) ((ResolverContext) signatureInfo.context).components).settings.getClass();
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        case 16: {
            Object result = null;
            // Kind 16 computes the type arguments of a type, each paired with its parameter and
            // qualifiers. It returns null when they cannot be determined.
            TypeWithQualifiers typeWithQualifiers = (TypeWithQualifiers) value;
            Intrinsics.checkNotNullParameter(typeWithQualifiers, "it");
            SignatureInfo signatureInfo = (SignatureInfo) receiver;
            boolean skipRawTypeArguments = signatureInfo.skipRawTypeArguments;
            TypeMarker type = typeWithQualifiers.type;
            // With raw arguments skipped, a type that the type context sees as a raw flexible type
            // returns null immediately.
            if (skipRawTypeArguments) {
                RawForm rawForm;
                if (type != null) {
                    TypeContext typeContext = (TypeContext) argument;
                    FlexibleForm flexibleForm = typeContext.asFlexibleType(type);
                    if (flexibleForm != null) {
                        rawForm = typeContext.asRawType(flexibleForm);
                    }
                    else {
                        rawForm = null;
                    }
                }
                else {
                    rawForm = null;
                }
                if (rawForm != null) {
                    return result;
                }
            }
            if (type != null) {
                TypeContext typeContext = (TypeContext) argument;
                ConstructorInfo constructorInfo = typeContext.typeConstructor(type);
                if (constructorInfo != null) {
                    List parameters = typeContext.parameters(constructorInfo);
                    // A null type, constructor or parameter list also leaves the result null.
                    if (parameters != null) {
                        Iterable parameterList = (Iterable) parameters;
                        Iterable argumentList = (Iterable) typeContext.arguments(type);
                        Iterator parameterIterator = parameterList.iterator();
                        Iterator argumentIterator = argumentList.iterator();
                        // Parameters and arguments are zipped up to the shorter of the two. For
                        // example, two parameters and three arguments give a capacity of 2 and two
                        // items. sizeOrDefault uses 10 when an iterable has no known size.
                        int min = Math.min(CollectionSizes.sizeOrDefault(parameterList, 10), CollectionSizes.sizeOrDefault(argumentList, 10));
                        ArrayList typeArguments = new ArrayList<>(min);
                        while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                            Object parameter = parameterIterator.next();
                            TypeArgument typeArgument = (TypeArgument) argumentIterator.next();
                            ParameterMarker typeParameter = (ParameterMarker) parameter;
                            boolean isStarProjection = typeContext.isStarProjection(typeArgument);
                            DefaultQualifiers defaultQualifiers = typeWithQualifiers.defaultQualifiers;
                            TypeWithQualifiers item;
                            // A star projection has no type, so it carries the parent's default
                            // qualifiers unchanged. Other arguments merge those defaults with the
                            // argument type's own annotations.
                            if (isStarProjection) {
                                item = new TypeWithQualifiers(null, defaultQualifiers, typeParameter);
                            }
                            else {
                                TypeInfo argumentType = typeContext.getType(typeArgument);
                                QualifierResolver qualifierResolver = signatureInfo.qualifierResolver();
                                Intrinsics.checkNotNullParameter(argumentType, "<this>");
                                DefaultQualifiers mergedQualifiers = qualifierResolver.mergeDefaults(defaultQualifiers, argumentType.annotations());
                                item = new TypeWithQualifiers(argumentType, mergedQualifiers, typeParameter);
                            }
                            typeArguments.add(item);
                        }
                        result = typeArguments;
                    }
                }
            }
            return result;
        }

        case 17:
            return findClass((Identifier) value);

        case 18:
            onCompletion((Throwable) value);
            return Unit.INSTANCE;

        case 19:
            onCompletion((Throwable) value);
            return Unit.INSTANCE;

        default: {
            // Default kind: reacts to an IOException, which must be non-null. The entry's g() runs
            // while holding the cacheStore monitor, so it is serialized with any other code that
            // synchronizes on the same store.
            Intrinsics.checkNotNullParameter((IOException) value, "it");
            CacheStore cacheStore = (CacheStore) receiver;
            com.bumptech.glide.m_2 entry = (com.bumptech.glide.m_2) argument;
            synchronized (cacheStore) {
                entry.g();
            }
            return Unit.INSTANCE;
        }
        }
    }
}
