/*
 * Declares no members of its own and only extends Component.
 */
package app.core.cache.store.service.api;

public interface AppContext extends Component {
}
