# Writes the plain solid-colour PNGs in data/img/ that the stand-in server's data names
# (icons of the app's home page, news list and banners). Run once: python3 make_images.py
import os, struct, zlib

def png(path, w, h, rgb, circle):
    rows = b""
    for y in range(h):
        row = b"\x00"
        for x in range(w):
            inside = not circle or (x - w / 2 + 0.5) ** 2 + (y - h / 2 + 0.5) ** 2 <= (w / 2) ** 2
            row += bytes(rgb) + (b"\xff" if inside else b"\x00")
        rows += row
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "img")
os.makedirs(out, exist_ok=True)
palette = [(0xE5, 0x39, 0x35), (0xD8, 0x1B, 0x60), (0x8E, 0x24, 0xAA), (0x5E, 0x35, 0xB1), (0x39, 0x49, 0xAB),
           (0x1E, 0x88, 0xE5), (0x00, 0x89, 0x7B), (0x43, 0xA0, 0x47), (0xC0, 0xCA, 0x33), (0xFB, 0x8C, 0x00)]
for i, c in enumerate(palette):
    png(os.path.join(out, "news-%02d.png" % (i + 1)), 48, 48, c, False)
for i, s in enumerate(["news", "video", "shop", "novel", "game", "music", "travel", "map"]):
    png(os.path.join(out, "site-%s.png" % s), 48, 48, palette[(i * 3) % 10], True)
png(os.path.join(out, "nav-icon.png"), 320, 80, (0x3F, 0x7F, 0xBF), False)
png(os.path.join(out, "ad-banner.png"), 320, 60, (0xFF, 0xB3, 0x00), False)
