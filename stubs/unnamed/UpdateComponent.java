// Stand-in for Play in-app updates' component.
package unnamed;

import java.util.function.Supplier;

public final class UpdateComponent {
    public final Supplier<UpdateManager> managerProvider = UpdateManager::new;

    public UpdateComponent(UpdateModule module) {
    }
}
