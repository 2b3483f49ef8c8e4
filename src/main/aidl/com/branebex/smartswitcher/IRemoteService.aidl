package com.branebex.smartswitcher;

import com.branebex.smartswitcher.TransparentAcitivty;

/** Lets the screens over the floating head hide it, show it and hand themselves to it. */
interface IRemoteService {
    void show();
    void hide();
    void passContext(out TransparentAcitivty ctx);
}
