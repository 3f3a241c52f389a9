package app.network.repository;

import h.b0;
import h.u;

import java.util.List;
import java.util.Map;

import l.t.d_2;
import l.t.e_2;
import l.t.l_2;
import l.t.o;
import l.t.q;
import l.t.r;
import l.t.x;

public interface ApiService {
    @e_2
    @o
    f.a.d_2<String> postForm(@x String str, @d_2 Map<String, Object> map);

    @l_2
    @o
    f.a.d_2<String> postMultipart(@x String str, @q List<u.b_2> list, @r Map<String, b0> map);
}
