// Stand-in for DBFlow 4.x ProcessModelTransaction: applies one action (e.g. BaseModel::save) to
// every model of a list, inside the caller's transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProcessModelTransaction<TModel extends BaseModel> implements ITransaction {

    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    private final ProcessModel<TModel> processModel;
    private final List<TModel> models;

    private ProcessModelTransaction(Builder<TModel> builder) {
        processModel = builder.processModel;
        models = builder.models;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : models) {
            processModel.processModel(model, databaseWrapper);
        }
    }

    /** TModel is bounded so that new Builder<>(BaseModel::save) infers BaseModel. */
    public static final class Builder<TModel extends BaseModel> {
        private final ProcessModel<TModel> processModel;
        private final List<TModel> models = new ArrayList<>();

        public Builder(ProcessModel<TModel> processModel) {
            this.processModel = processModel;
        }

        /** A null collection adds nothing. */
        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
