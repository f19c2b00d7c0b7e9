package app.download;

import e.h0;

import g.l0.w;
import g.l0.y;

public interface ApiService {
    @w
    @g.l0.f_2
    g.d_2<h0> fetchPage(@y String url);
}
