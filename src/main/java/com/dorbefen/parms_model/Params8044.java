/*
 * Adds a query of type PageParams and a user of type User8044 on top of whatever BaseRequest
 * holds. The two fields are package-private, so code in this package can reach them without the
 * accessors.
 */
package com.dorbefen.parms_model;

public class Params8044 extends BaseRequest {
    PageParams query;
    User8044 user;

    public PageParams getQuery() {
        return query;
    }

    public void setQuery(PageParams query) {
        this.query = query;
    }

    public User8044 getUser() {
        return user;
    }

    public void setUser(User8044 user) {
        this.user = user;
    }
}
