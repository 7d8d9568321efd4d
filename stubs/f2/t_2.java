// Stands in for the Google Mobile Ads SDK's internal set-factory builder.
package f2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.ke2;

public class t_2 {
    final List list;

    public t_2(int individual, int collection) { list = new ArrayList(individual); }

    public void b(Object binding) { list.add(binding); }

    public ke2 c() { return new ke2(list, Collections.emptyList()); }
}
