package com.q1.sdk.user.repository;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.user.usecase.AccountUseCase2;

public class AccountStateRepository extends AbsRepository {
    
    /**
     * Count and flag live only in this instance and are not cached.
     */
    private int count = 0;
    
    /**
     * Starts false, so isUsable stays false until setEnabled(true).
     */
    private boolean enabled;
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    /**
     * True once a random account was registered in this session (count is the number registered).
     */
    public boolean isRandomRegister() {
        return count > 0;
    }

    public void setEnabled(boolean result) {
        enabled = result;
    }
    
    /**
     * Usable only when the account use case allows it and this flag is enabled.
     */
    public boolean isUsable() {
        return CacheFactory.obtainUseCase(AccountUseCase2.class).isAvailable()
                && enabled;
    }
    
}
