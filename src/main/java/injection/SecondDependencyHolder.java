/*
 * Injectable holder whose Dependency field is filled after construction.
 */
package injection;

import javax.inject.Inject;

import app.dependencies.Dependency;

public final class SecondDependencyHolder {
   @Inject
   public Dependency dependency;

   @Inject
   public SecondDependencyHolder() {
   }
}
