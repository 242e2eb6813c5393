/*
 * Watches a fixed list of content items and tells a listener when every item has reached at least
 * a target ready state, and again when any item drops back below it. Each item is kept in either a
 * pending set or a ready set by comparing ReadyState ordinals. The handler registers itself with
 * each item's lifecycle delegate, and onDispatch moves the reporting item between the sets on the
 * main thread. Show and hide are sent only on transitions. Disabling unregisters the handler and
 * empties both sets.
 */
package ee.dratera.teadus.content;

import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.content.overlays.IOverlayView;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentReadyHandler implements Signal.Handler<IContent> {

    /**
     * Both callbacks receive the key given to the constructor, so one listener can tell several
     * handlers apart.
     */
    public interface ContentReadyListener {
        void onShowContent(Object key);
        void onHideContent(Object key);
    };

    private final Object _key;
    private final ContentReadyListener _listener;
    private final List<IContent> _contentList;
    private final IContentLifecycle.ReadyState _readyState;
    /**
     * Ready means an ordinal at or above this value, so any state later than the target also
     * counts as ready.
     */
    private final int _readyStateOrdinal;
    private final Set<IContent> _pendingContent = new HashSet<>();
    private final Set<IContent> _readyContent = new HashSet<>();
    private final ThreadUtils _threadUtils;
    private boolean _enabled = true;
    private boolean _contentShown = false;

    /**
     * With an empty list nothing is pending, so onShowContent fires during construction and the
     * listener must already be usable.
     */
    public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener, IContentLifecycle.ReadyState readyState, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        _key = key;
        _listener = listener;
        _contentList = contentList;
        _readyState = readyState;
        _readyStateOrdinal = readyState.ordinal();
        for (IContent content : contentList) {
            if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                _readyContent.add(content);
            } else {
                _pendingContent.add(content);
            }
            content.getLifecycleDelegate().addReadyToDisplayHandler(this);
        }
        updateContentShown();
    }

    public void setEnabled(boolean enabled) {
        // Calling with the current value does nothing. Re-enabling rebuilds both sets from each
        // item's current state and registers the handler again.
        if (_enabled != enabled) {
            _enabled = enabled;
            for (IContent content : _contentList) {
                if (_enabled) {
                    if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                        _readyContent.add(content);
                        _pendingContent.remove(content);
                    } else {
                        _pendingContent.add(content);
                        _readyContent.remove(content);
                    }
                    content.getLifecycleDelegate().addReadyToDisplayHandler(this);
                } else {
                    content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
                    _pendingContent.clear();
                    _readyContent.clear();
                }

            }
            // _contentShown survives a disable. For example, if content was shown, then disabled,
            // then re-enabled while one item is pending, onHideContent fires.
            if (_enabled) {
                updateContentShown();
            }
        }
    }

    @Override
    public void onDispatch(final IContent data) {
        if (!_threadUtils.isMainThread()) {
            // Calls from other threads are reposted, so the sets are changed only here on the UI
            // thread. The reposted call checks _enabled again when it runs.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDispatch(data);
                }
            });
        } else if (!_enabled) {
            // Not interested.
        } else {
            // The state is read at handling time, not from the event, so a reposted call sees the
            // item's latest state.
            IContentLifecycle.ReadyState newReadyState = data.getLifecycleDelegate().getReadyState();
            if (newReadyState.ordinal() >= _readyStateOrdinal) {
                _readyContent.add(data);
                _pendingContent.remove(data);
            } else {
                _pendingContent.add(data);
                _readyContent.remove(data);
            }
            DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s", _key, newReadyState, _readyState, _pendingContent.size(), _readyContent.size(), data.getClass().getSimpleName(), (data instanceof IOverlayView) ? ((IOverlayView)data).getData().id : null);
            updateContentShown();
        }
    }

    private void updateContentShown() {
        // Example: with two items where one is ready, one is pending and the content is hidden,
        // the second item turning ready empties pending and fires a single onShowContent. Later
        // repeat dispatches send nothing.
        if (_pendingContent.isEmpty()) {
            if (!_contentShown) {
                _contentShown = true;
                _listener.onShowContent(_key);
            }
        } else {
            if (_contentShown) {
                _contentShown = false;
                _listener.onHideContent(_key);
            }
        }
    }
}
