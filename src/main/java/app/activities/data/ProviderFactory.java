/*
 * Builds one of three repository implementations on demand, chosen by the integer kind fixed at
 * construction. Each get() call pulls a value from each of the two providers and casts it to the
 * types that repository's constructor takes. Kind 0 gives an activities UI repository, kind 1 a
 * facilities repository, and any other kind an activities-by-date repository built from a remote
 * service and an auth manager.
 */
package app.activities.data;

import javax.inject.Provider;

import auth.AuthManager;
import app.inject.ObjectSupplier;

public final class ProviderFactory implements ObjectSupplier {
   private final Provider firstProvider;
   public final int kind;
   private final Provider secondProvider;

   /**
    * Every branch stores the same two providers, so kind only changes which repository get()
    * builds.
    */
   public ProviderFactory(Provider firstProvider, Provider secondProvider, int kind) {
      this.kind = kind;
      switch(kind) {
      case 1:
         this.firstProvider = firstProvider;
         this.secondProvider = secondProvider;
         return;
      case 2:
         this.firstProvider = firstProvider;
         this.secondProvider = secondProvider;
         return;
      default:
         this.firstProvider = firstProvider;
         this.secondProvider = secondProvider;
      }
   }

   @Override
   public Object get() {
      // The providers must supply the matching types in this order, first then second, or the
      // casts throw ClassCastException.
      switch(this.kind) {
      case 0:
         return new ActivitiesInterfaceRepositoryImp((ActivitiesUiDataSource)this.firstProvider.get(), (ActivitiesDataSource)this.secondProvider.get());
      case 1:
         return new FacilitiesRepositoryImp((FacilitiesRemoteDataSource)this.firstProvider.get(), (FacilitiesDataSource)this.secondProvider.get());
      default:
         return new ActivitiesByDateRepositoryImpl((RemoteActivitiesByDateService)this.firstProvider.get(), (AuthManager)this.secondProvider.get());
      }
   }
}
