// Stand-in for MVPArt's RepositoryManager: one cached repository per class and one cached Retrofit service
// per interface.
package me.jessyan.art.integration;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import retrofit2.Retrofit;

/**
 * Builds each repository through its public IRepositoryManager constructor and each service
 * through Retrofit.create, caching one instance per class in unbounded maps; a failed construction
 * becomes a RuntimeException.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> repositories = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Builds the repository through its public (IRepositoryManager) constructor the first time.
     */
    @Override
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        Object instance = repositories.get(repository);
        if (instance == null) {
            try {
                instance = repository.getConstructor(IRepositoryManager.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create repository " + repository.getName(), e);
            }
            repositories.put(repository, instance);
        }
        return repository.cast(instance);
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return service.cast(instance);
    }
}
